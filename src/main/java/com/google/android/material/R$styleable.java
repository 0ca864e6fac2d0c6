/*
 * Keeps two kinds of fixed data and no behaviour: int constants from 0 to 73 that serve as
 * positions, grouped by name suffix into counting runs that often restart at 0, and int[] tables
 * whose values ascend, two of which are empty. Read as table[position], a position is only valid
 * below that table's length, so a value such as 73 fits only tables of 74 or more entries. The
 * ints are compile-time constants copied into each class that reads them. The tables are built
 * together, once, when this class is initialized, and are then shared by all readers.
 */
package com.google.android.material;

/**
 * Final and holding only static members, so an instance would carry no state and nothing here
 * needs one.
 */
public final class R$styleable {
  /**
   * As a compile-time constant, 6 is copied into each class that reads A, so a new value reaches
   * those classes only after they are recompiled, and reading A never triggers initialization of
   * this class or its tables. As an index it picks the seventh slot, which A2 (13 entries) has and
   * A4 (2 entries) does not.
   */
  public static final int A = 6;
  
  /**
   * The suffix-0 names l0 through z0 count 0 to 14, and A0 through H0 continue 15 to 23, skipping
   * 22 between G0 and H0. Index 15 is the last slot of K4, which has exactly 16 entries.
   */
  public static final int A0 = 15;
  
  /**
   * P0 through Z0 count 0 to 11 (skipping 2), a1 through z1 continue 12 to 37, and A1 to C1 take
   * 39 to 41, leaving 38 unused. A1 and l7 both hold 39 but are independent literals, so editing
   * one leaves the other unchanged.
   */
  public static final int A1 = 39;
  
  /**
   * u5 through z5 count 0 to 5, and A5 through D5 carry on from 6 to 9, so A5 equals A's value 6
   * without being tied to it.
   */
  public static final int A5 = 6;
  
  /**
   * The upper-case suffix-6 names count 2 (A6) to 27 (Z6), the lower-case suffix-7 names 28 to 53
   * and the upper-case suffix-7 names 54 to 73, skipping only 62 and 63 between H7 and I7. The top
   * value, 73 in R7, needs 74 entries, exactly x6's length. A4, C4 and F2 have two entries each,
   * so a direct read at index 2 would throw.
   */
  public static final int A6 = 2;
  
  /**
   * Index 54 needs a table of at least 55 entries; O0, with 42, ends well before it, while B2,
   * with 76, reaches it.
   */
  public static final int A7 = 54;
  
  public static final int B = 7;
  
  public static final int B0 = 16;
  
  public static final int B1 = 40;
  
  /**
   * B3 through K3 count 0 to 9, and N3 through W3 restart at 0 and reach 10, with 5 skipped
   * between R3 and S3. A value of 0 names the first slot, valid for every table here except the
   * empty d and n.
   */
  public static final int B3 = 0;
  
  public static final int B5 = 7;
  
  public static final int B6 = 3;
  
  public static final int B7 = 55;
  
  public static final int C = 8;
  
  public static final int C0 = 17;
  
  public static final int C1 = 41;
  
  public static final int C3 = 1;
  
  public static final int C5 = 8;
  
  public static final int C6 = 4;
  
  public static final int C7 = 56;
  
  public static final int D = 9;
  
  public static final int D0 = 18;
  
  public static final int D3 = 2;
  
  public static final int D5 = 9;
  
  public static final int D6 = 5;
  
  public static final int D7 = 57;
  
  public static final int E = 10;
  
  public static final int E0 = 19;
  
  public static final int E3 = 3;
  
  public static final int E6 = 6;
  
  public static final int E7 = 58;
  
  public static final int F = 11;
  
  public static final int F0 = 20;
  
  /**
   * F1 to H1, J1 to K1 and M1 to O1 each restart at 0, so several names share 0, 1 and 2; the
   * table each is read against decides which entry it picks.
   */
  public static final int F1 = 0;
  
  public static final int F3 = 4;
  
  /**
   * F4 through J4 count 0 to 4; L4 through Z4 then restart and count 0 to 14 without a gap.
   */
  public static final int F4 = 0;
  
  public static final int F6 = 7;
  
  public static final int F7 = 59;
  
  public static final int G = 12;
  
  public static final int G0 = 21;
  
  public static final int G1 = 1;
  
  public static final int G3 = 5;
  
  public static final int G4 = 1;
  
  public static final int G5 = 2;
  
  public static final int G6 = 8;
  
  public static final int G7 = 60;
  
  public static final int H = 13;
  
  public static final int H0 = 23;
  
  public static final int H1 = 2;
  
  public static final int H3 = 6;
  
  public static final int H4 = 2;
  
  public static final int H5 = 3;
  
  public static final int H6 = 9;
  
  public static final int H7 = 61;
  
  public static final int I = 14;
  
  public static final int I3 = 7;
  
  public static final int I4 = 3;
  
  public static final int I5 = 4;
  
  public static final int I6 = 10;
  
  public static final int I7 = 64;
  
  public static final int J = 15;
  
  public static final int J1 = 0;
  
  /**
   * J2 through P2 count 0 to 6, and R2 through Z2 restart to count 0 to 8. For a nine-entry table
   * such as C2 or k, R2 to Z2 cover every slot once.
   */
  public static final int J2 = 0;
  
  public static final int J3 = 8;
  
  public static final int J4 = 4;
  
  public static final int J5 = 5;
  
  public static final int J6 = 11;
  
  public static final int J7 = 65;
  
  public static final int K = 16;
  
  public static final int K1 = 1;
  
  public static final int K2 = 1;
  
  public static final int K3 = 9;
  
  public static final int K5 = 6;
  
  public static final int K6 = 12;
  
  public static final int K7 = 66;
  
  public static final int L = 17;
  
  public static final int L2 = 2;
  
  public static final int L4 = 0;
  
  public static final int L6 = 13;
  
  public static final int L7 = 67;
  
  public static final int M = 18;
  
  public static final int M0 = 0;
  
  public static final int M1 = 0;
  
  public static final int M2 = 3;
  
  public static final int M4 = 1;
  
  public static final int M6 = 14;
  
  public static final int M7 = 68;
  
  public static final int N = 19;
  
  public static final int N1 = 1;
  
  public static final int N2 = 4;
  
  public static final int N3 = 0;
  
  public static final int N4 = 2;
  
  public static final int N6 = 15;
  
  public static final int N7 = 69;
  
  public static final int O = 20;
  
  public static final int O1 = 2;
  
  public static final int O2 = 5;
  
  public static final int O3 = 1;
  
  public static final int O4 = 3;
  
  /**
   * O5 through X5 count 0 to 9. Across a ten-entry table such as A3, V or t5 they address each
   * slot in order, O5 at the first and X5 at the last.
   */
  public static final int O5 = 0;
  
  public static final int O6 = 16;
  
  public static final int O7 = 70;
  
  public static final int P = 21;
  
  public static final int P0 = 0;
  
  public static final int P2 = 6;
  
  public static final int P3 = 2;
  
  public static final int P4 = 4;
  
  public static final int P5 = 1;
  
  public static final int P6 = 17;
  
  public static final int P7 = 71;
  
  public static final int Q = 22;
  
  public static final int Q0 = 1;
  
  public static final int Q3 = 3;
  
  public static final int Q4 = 5;
  
  public static final int Q5 = 2;
  
  public static final int Q6 = 18;
  
  public static final int Q7 = 72;
  
  public static final int R = 23;
  
  public static final int R0 = 3;
  
  public static final int R2 = 0;
  
  public static final int R3 = 4;
  
  public static final int R4 = 6;
  
  public static final int R5 = 3;
  
  public static final int R6 = 19;
  
  public static final int R7 = 73;
  
  public static final int S = 24;
  
  public static final int S0 = 4;
  
  public static final int S2 = 1;
  
  public static final int S3 = 6;
  
  public static final int S4 = 7;
  
  public static final int S5 = 4;
  
  public static final int S6 = 20;
  
  public static final int T = 25;
  
  public static final int T0 = 5;
  
  public static final int T2 = 2;
  
  public static final int T3 = 7;
  
  public static final int T4 = 8;
  
  public static final int T5 = 5;
  
  public static final int T6 = 21;
  
  /**
   * T7, U7 and V7 break away from the 54-to-73 run of upper-case suffix-7 names and restart at 0,
   * 1 and 2.
   */
  public static final int T7 = 0;
  
  public static final int U = 26;
  
  public static final int U0 = 6;
  
  public static final int U2 = 3;
  
  public static final int U3 = 8;
  
  public static final int U4 = 9;
  
  public static final int U5 = 6;
  
  public static final int U6 = 22;
  
  public static final int U7 = 1;
  
  public static final int V0 = 7;
  
  public static final int V2 = 4;
  
  public static final int V3 = 9;
  
  public static final int V4 = 10;
  
  public static final int V5 = 7;
  
  public static final int V6 = 23;
  
  public static final int V7 = 2;
  
  /**
   * W, X, Y and Z hold 1 to 4, and a0 through e0 continue with 5 to 9.
   */
  public static final int W = 1;
  
  public static final int W0 = 8;
  
  public static final int W2 = 5;
  
  public static final int W3 = 10;
  
  public static final int W4 = 11;
  
  public static final int W5 = 8;
  
  public static final int W6 = 24;
  
  public static final int X = 2;
  
  public static final int X0 = 9;
  
  public static final int X2 = 6;
  
  public static final int X4 = 12;
  
  public static final int X5 = 9;
  
  public static final int X6 = 25;
  
  public static final int Y = 3;
  
  public static final int Y0 = 10;
  
  public static final int Y2 = 7;
  
  public static final int Y4 = 13;
  
  public static final int Y6 = 26;
  
  public static final int Z = 4;
  
  public static final int Z0 = 11;
  
  public static final int Z2 = 8;
  
  public static final int Z4 = 14;
  
  public static final int Z6 = 27;
  
  public static final int a0 = 5;
  
  public static final int a1 = 12;
  
  public static final int a3 = 9;
  
  /**
   * a4/b4, d4/e4, h4 to j4, l4 to n4 and q4 to u4 are short runs that each start again from 0. q4
   * to u4 reach 4, the last slot of a five-entry table such as E4 or R1.
   */
  public static final int a4 = 0;
  
  /**
   * a5 stands alone at 15, apart from the suffix-5 runs that stay within 0 to 9; 15 is the last
   * valid index of a 16-entry table such as K4 or h6.
   */
  public static final int a5 = 15;
  
  public static final int a7 = 28;
  
  public static final int b0 = 6;
  
  public static final int b1 = 13;
  
  public static final int b3 = 10;
  
  public static final int b4 = 1;
  
  public static final int b7 = 29;
  
  public static final int c0 = 7;
  
  public static final int c1 = 14;
  
  public static final int c3 = 11;
  
  public static final int c7 = 30;
  
  public static final int d0 = 8;
  
  public static final int d1 = 15;
  
  public static final int d3 = 12;
  
  public static final int d4 = 0;
  
  public static final int d7 = 31;
  
  public static final int e0 = 9;
  
  public static final int e1 = 16;
  
  /**
   * e2/f2, i2 and n2 to p2 restart at 0; against the two-entry d2, e2 and f2 would name its first
   * and last slots.
   */
  public static final int e2 = 0;
  
  public static final int e3 = 13;
  
  public static final int e4 = 1;
  
  public static final int e7 = 32;
  
  public static final int f1 = 17;
  
  public static final int f2 = 1;
  
  public static final int f3 = 14;
  
  public static final int f7 = 33;
  
  public static final int g1 = 18;
  
  public static final int g3 = 15;
  
  public static final int g7 = 34;
  
  /**
   * h0 to j0 count 0 to 2, covering the three-entry tables such as D4, E1 or M5 slot for slot.
   */
  public static final int h0 = 0;
  
  public static final int h1 = 19;
  
  public static final int h3 = 16;
  
  public static final int h4 = 0;
  
  public static final int h7 = 35;
  
  public static final int i0 = 1;
  
  public static final int i1 = 20;
  
  public static final int i2 = 0;
  
  public static final int i3 = 19;
  
  public static final int i4 = 1;
  
  /**
   * i6 through s6 count 0 to 10; then t6 is 12 and u6 is 14, skipping 11 and 13. w6, y6 and z6
   * restart at 0, 0 and 1.
   */
  public static final int i6 = 0;
  
  public static final int i7 = 36;
  
  public static final int j0 = 2;
  
  public static final int j1 = 21;
  
  public static final int j3 = 20;
  
  public static final int j4 = 2;
  
  public static final int j5 = 0;
  
  public static final int j6 = 1;
  
  public static final int j7 = 37;
  
  public static final int k1 = 22;
  
  public static final int k3 = 21;
  
  public static final int k6 = 2;
  
  public static final int k7 = 38;
  
  public static final int l0 = 0;
  
  public static final int l1 = 23;
  
  public static final int l4 = 0;
  
  public static final int l6 = 3;
  
  public static final int l7 = 39;
  
  public static final int m0 = 1;
  
  public static final int m1 = 24;
  
  public static final int m3 = 0;
  
  public static final int m4 = 1;
  
  public static final int m6 = 4;
  
  public static final int m7 = 40;
  
  public static final int n0 = 2;
  
  public static final int n1 = 25;
  
  public static final int n2 = 0;
  
  public static final int n3 = 1;
  
  public static final int n4 = 2;
  
  public static final int n5 = 0;
  
  public static final int n6 = 5;
  
  public static final int n7 = 41;
  
  public static final int o0 = 3;
  
  public static final int o1 = 26;
  
  public static final int o2 = 1;
  
  public static final int o3 = 2;
  
  public static final int o6 = 6;
  
  public static final int o7 = 42;
  
  public static final int p0 = 4;
  
  public static final int p1 = 27;
  
  public static final int p2 = 2;
  
  public static final int p3 = 3;
  
  public static final int p6 = 7;
  
  public static final int p7 = 43;
  
  public static final int q0 = 5;
  
  public static final int q1 = 28;
  
  public static final int q4 = 0;
  
  /**
   * Like j5 and n5, q5 is a lone 0, the only valid index for one-entry tables such as I0, b or e6.
   */
  public static final int q5 = 0;
  
  public static final int q6 = 8;
  
  public static final int q7 = 44;
  
  public static final int r0 = 6;
  
  public static final int r1 = 29;
  
  public static final int r3 = 1;
  
  public static final int r4 = 1;
  
  public static final int r6 = 9;
  
  public static final int r7 = 45;
  
  public static final int s0 = 7;
  
  public static final int s1 = 30;
  
  public static final int s3 = 2;
  
  public static final int s4 = 2;
  
  public static final int s6 = 10;
  
  public static final int s7 = 46;
  
  public static final int t0 = 8;
  
  public static final int t1 = 31;
  
  public static final int t3 = 3;
  
  public static final int t4 = 3;
  
  public static final int t6 = 12;
  
  public static final int t7 = 47;
  
  /**
   * u to z count 0 to 5, and A to U continue 6 to 26, 27 values in all, exactly the lengths of g6
   * and t.
   */
  public static final int u = 0;
  
  public static final int u0 = 9;
  
  public static final int u1 = 32;
  
  public static final int u3 = 4;
  
  public static final int u4 = 4;
  
  public static final int u5 = 0;
  
  public static final int u6 = 14;
  
  public static final int u7 = 48;
  
  public static final int v = 1;
  
  public static final int v0 = 10;
  
  public static final int v1 = 33;
  
  public static final int v3 = 5;
  
  public static final int v5 = 1;
  
  public static final int v7 = 49;
  
  public static final int w = 2;
  
  public static final int w0 = 11;
  
  public static final int w1 = 34;
  
  public static final int w3 = 7;
  
  public static final int w5 = 2;
  
  public static final int w6 = 0;
  
  public static final int w7 = 50;
  
  public static final int x = 3;
  
  public static final int x0 = 12;
  
  public static final int x1 = 35;
  
  public static final int x3 = 8;
  
  public static final int x5 = 3;
  
  public static final int x7 = 51;
  
  public static final int y = 4;
  
  public static final int y0 = 13;
  
  public static final int y1 = 36;
  
  public static final int y3 = 9;
  
  public static final int y5 = 4;
  
  public static final int y6 = 0;
  
  public static final int y7 = 52;
  
  public static final int z = 5;
  
  public static final int z0 = 14;
  
  public static final int z1 = 37;
  
  public static final int z3 = 10;
  
  public static final int z5 = 5;
  
  public static final int z6 = 1;
  
  /**
   * Last of the lower-case suffix-7 run that begins at a7 = 28; A7 follows with 54, so the two
   * runs meet without a gap.
   */
  public static final int z7 = 53;
  
  /**
   * All tables are filled in the class's static initializer, in textual order, the first time any
   * of them is read. This one has thirteen entries, so valid indexes run 0 to 12. Values ascend,
   * which lets Arrays.binarySearch find positions: searching 2130969550 returns 1.
   */
  public static final int[] A2 = new int[] { 
      2130969155, 2130969550, 2130969551, 2130969552, 2130969569, 2130969571, 2130969572, 2130969948, 2130969949, 2130969950, 
      2130969962, 2130969963, 2130969964 };
  
  /**
   * Ten entries. Its first four, 16843191 to 16843194, also sit at indexes 1 to 4 of Q2, but each
   * field is its own array, so a write through one is not seen through the other.
   */
  public static final int[] A3 = new int[] { 
      16843191, 16843192, 16843193, 16843194, 2130969260, 2130969273, 2130969274, 2130969281, 2130969282, 2130969287 };
  
  /**
   * Two entries; of the index constants only those holding 0 or 1, such as u or v, fall inside it.
   */
  public static final int[] A4 = new int[] { 2130969570, 2130969573 };
  
  /**
   * 76 entries, long enough for every index constant up to 73. Most values from 2130969309 onward
   * recur in T1, U1 and W1, yet those are distinct arrays.
   */
  public static final int[] B2 = new int[] { 
      16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968684, 
      2130968685, 2130968686, 2130968761, 2130968900, 2130968901, 2130969201, 2130969309, 2130969310, 2130969311, 2130969312, 
      2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 
      2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 
      2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 
      2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 
      2130969354, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 
      2130969367, 2130969372, 2130969478, 2130969484, 2130969497, 2130969501 };
  
  /**
   * Six entries, indexes 0 to 5; A's 6 lands one past the end.
   */
  public static final int[] B4 = new int[] { 2130968638, 2130968974, 2130969301, 2130969508, 2130969548, 2130969692 };
  
  /**
   * Nine entries; its first value, 16842927, is also W7's first.
   */
  public static final int[] C2 = new int[] { 
      16842927, 16842948, 16843046, 16843047, 16843048, 2130969008, 2130969013, 2130969491, 2130969689 };
  
  /**
   * Two entries; its second value, 2130969302, also appears in Z7.
   */
  public static final int[] C4 = new int[] { 2130968994, 2130969302 };
  
  /**
   * Seven entries; 2130969670 and 2130969704 recur as the last two entries of l3.
   */
  public static final int[] D1 = new int[] { 2130968767, 2130968788, 2130968789, 2130968790, 2130969670, 2130969703, 2130969704 };
  
  /**
   * Four entries starting with 16842931, which is also the whole of b and the first entry of Y1
   * and c5.
   */
  public static final int[] D2 = new int[] { 16842931, 16842996, 16842997, 16843137 };
  
  /**
   * Three consecutive values, so D4[i] equals 2130969803 + i for i from 0 to 2.
   */
  public static final int[] D4 = new int[] { 2130969803, 2130969804, 2130969805 };
  
  /**
   * Three entries, not consecutive: 2130969246 is missing between the first two and is found in E2
   * instead.
   */
  public static final int[] E1 = new int[] { 2130969245, 2130969247, 2130969248 };
  
  public static final int[] E2 = new int[] { 2130969242, 2130969246, 2130969938 };
  
  /**
   * Five entries; its last, 2130969673, is the first half of the pair that makes up c4.
   */
  public static final int[] E4 = new int[] { 16843093, 16843097, 16843173, 2130969423, 2130969673 };
  
  /**
   * Eleven entries. The first seven run consecutively from 2130968911 to 2130968917, so E5[6] is
   * 2130968917.
   */
  public static final int[] E5 = new int[] { 
      2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969673, 2130969681, 2130969751, 
      2130969752 };
  
  public static final int[] F2 = new int[] { 16843436, 16843437 };
  
  /**
   * Eight entries whose first three, 16843039, 16843040 and 16843840, are also the first three of
   * k0.
   */
  public static final int[] F5 = new int[] { 
      16843039, 16843040, 16843840, 2130968664, 2130968689, 2130968922, 2130969673, 2130969681 };
  
  /**
   * Five entries: four consecutive values from 2130968657, then 2130968664.
   */
  public static final int[] G2 = new int[] { 2130968657, 2130968658, 2130968659, 2130968660, 2130968664 };
  
  /**
   * Six consecutive values from 2130969427, so H2[5] is 2130969432; they sit just past the
   * 2130969424 to 2130969426 block held by v2 and k0.
   */
  public static final int[] H2 = new int[] { 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432 };
  
  /**
   * One entry: index 0 alone is valid, and every constant above 0 would overrun it.
   */
  public static final int[] I0 = new int[] { 2130968627 };
  
  public static final int[] I1 = new int[] { 2130968809, 2130968812 };
  
  /**
   * Seven entries; the last four run consecutively from 2130969698.
   */
  public static final int[] I2 = new int[] { 16843296, 16843916, 2130969032, 2130969698, 2130969699, 2130969700, 2130969701 };
  
  public static final int[] J0 = new int[] { 2130969632, 2130969684 };
  
  /**
   * Thirteen entries. Two small values come first, then six from 2130968741 to 2130968747 with
   * 2130968744 absent, then five drawn from the 2130968911 to 2130968917 block that opens E5.
   */
  public static final int[] K0 = new int[] { 
      16843071, 16843072, 2130968741, 2130968742, 2130968743, 2130968745, 2130968746, 2130968747, 2130968911, 2130968912, 
      2130968914, 2130968915, 2130968917 };
  
  /**
   * Sixteen entries, indexes 0 to 15.
   */
  public static final int[] K4 = new int[] { 
      2130968615, 2130968664, 2130969040, 2130969258, 2130969259, 2130969265, 2130969266, 2130969270, 2130969271, 2130969272, 
      2130969284, 2130969285, 2130969286, 2130969287, 2130969295, 2130969492 };
  
  /**
   * Eleven consecutive values, so L0[i] is 2130968749 + i; index 4 gives 2130968753, and index 10,
   * the last, gives 2130968759.
   */
  public static final int[] L0 = new int[] { 
      2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 
      2130968759 };
  
  public static final int[] L1 = new int[] { 2130968810, 2130969455, 2130969671 };
  
  /**
   * Thirteen entries; its 2130968744 is the value K0 skips.
   */
  public static final int[] L3 = new int[] { 
      16843237, 2130968744, 2130968768, 2130968770, 2130968771, 2130968772, 2130968773, 2130969650, 2130969673, 2130969681, 
      2130969742, 2130969751, 2130969752 };
  
  /**
   * Thirty entries, indexes 0 to 29; it ends with 2130969938, which also ends E2.
   */
  public static final int[] L5 = new int[] { 
      16842766, 16842788, 16843078, 16843486, 16843487, 2130969202, 2130969203, 2130969293, 2130969294, 2130969500, 
      2130969873, 2130969874, 2130969875, 2130969880, 2130969881, 2130969882, 2130969886, 2130969887, 2130969888, 2130969889, 
      2130969890, 2130969894, 2130969895, 2130969896, 2130969929, 2130969930, 2130969931, 2130969936, 2130969937, 2130969938 };
  
  /**
   * Eleven entries. 16843015, 2130968729 and 2130968739 recur in S1, and its last value,
   * 2130969956, is the sole entry of e6 and the last of Z3.
   */
  public static final int[] M3 = new int[] { 
      16843015, 2130968729, 2130968731, 2130968733, 2130968734, 2130968739, 2130968760, 2130968775, 2130969058, 2130969065, 
      2130969956 };
  
  /**
   * Three consecutive values from 2130969709.
   */
  public static final int[] M5 = new int[] { 2130969709, 2130969710, 2130969711 };
  
  /**
   * Four entries: 16843016, followed by three consecutive values from 2130968762.
   */
  public static final int[] N0 = new int[] { 16843016, 2130968762, 2130968763, 2130968764 };
  
  /**
   * Ten entries, ending with the 2130969673, 2130969681 pair.
   */
  public static final int[] N5 = new int[] { 
      16843039, 2130968613, 2130968636, 2130968661, 2130968664, 2130968665, 2130969040, 2130969475, 2130969673, 2130969681 };
  
  /**
   * Forty-two entries, so indexes 0 to 41; an index such as A7's 54 runs past it.
   */
  public static final int[] O0 = new int[] { 
      16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968768, 2130968769, 2130968773, 
      2130968774, 2130968777, 2130968778, 2130968779, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 
      2130968787, 2130968792, 2130968793, 2130968794, 2130968796, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 
      2130968818, 2130968819, 2130969056, 2130969211, 2130969225, 2130969229, 2130969650, 2130969673, 2130969681, 2130969691, 
      2130969851, 2130969866 };
  
  /**
   * Twenty-four entries; eight consecutive values, 2130969072 to 2130969079, sit at indexes 4 to
   * 11.
   */
  public static final int[] P1 = new int[] { 
      2130968824, 2130968825, 2130968826, 2130968918, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 
      2130969078, 2130969079, 2130969087, 2130969152, 2130969480, 2130969658, 2130969660, 2130969750, 2130969900, 2130969902, 
      2130969903, 2130969910, 2130969913, 2130969916 };
  
  /**
   * Two consecutive values, 2130969307 and 2130969308, just above Y1's 2130969304 to 2130969306.
   */
  public static final int[] Q1 = new int[] { 2130969307, 2130969308 };
  
  /**
   * Twenty-two entries, from 16842964 up to 2130969915; 2130968929, which t5 skips, is here.
   */
  public static final int[] Q2 = new int[] { 
      16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665, 2130968929, 2130969040, 
      2130969224, 2130969226, 2130969227, 2130969228, 2130969230, 2130969231, 2130969650, 2130969673, 2130969681, 2130969751, 
      2130969752, 2130969915 };
  
  /**
   * Five entries: three small values, then 2130968628 and 2130969292.
   */
  public static final int[] R1 = new int[] { 16843173, 16843551, 16844359, 2130968628, 2130969292 };
  
  /**
   * Four entries; only 2130968740 is absent from M3.
   */
  public static final int[] S1 = new int[] { 16843015, 2130968729, 2130968739, 2130968740 };
  
  /**
   * Three entries starting with 16842804, which is also the first value of O0, X7, k4, q, r, r5
   * and s5.
   */
  public static final int[] S7 = new int[] { 16842804, 2130969054, 2130969055 };
  
  /**
   * Its run from 2130969120 to 2130969138, with 2130969133 missing, also appears in U1 and W1.
   */
  public static final int[] T1 = new int[] { 
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 
      16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 
      16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968635, 2130968684, 
      2130968685, 2130968686, 2130968761, 2130968900, 2130968901, 2130969019, 2130969120, 2130969121, 2130969122, 2130969123, 
      2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969134, 
      2130969135, 2130969136, 2130969137, 2130969138, 2130969201, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 
      2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 
      2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 
      2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 
      2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 
      2130969354, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 
      2130969367, 2130969372, 2130969548, 2130969549, 2130969595, 2130969602, 2130969608, 2130969627, 2130969628, 2130969629, 
      2130969942, 2130969944, 2130969946, 2130969965 };
  
  /**
   * Starts with 16842948, as B2, T1, W1 and m5 do, and d8 is just that one value; the arrays
   * remain independent.
   */
  public static final int[] U1 = new int[] { 
      16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 
      16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 
      16843701, 16843702, 16843840, 16844091, 16844092, 2130968684, 2130968685, 2130968686, 2130968761, 2130968801, 
      2130968802, 2130968803, 2130968804, 2130968805, 2130968897, 2130968900, 2130968901, 2130969120, 2130969121, 2130969122, 
      2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 
      2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969201, 2130969301, 2130969309, 2130969310, 2130969311, 
      2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 
      2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 
      2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 
      2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 
      2130969352, 2130969353, 2130969354, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 
      2130969363, 2130969364, 2130969367, 2130969368, 2130969372 };
  
  /**
   * Ten entries starting with 16843065.
   */
  public static final int[] V = new int[] { 
      16843065, 2130969210, 2130969244, 2130969249, 2130969498, 2130969686, 2130969688, 2130969929, 2130969932, 2130969939 };
  
  public static final int[] V1 = new int[] { 2130968903, 2130969607 };
  
  /**
   * Compared with T1 it adds entries such as 16843189, 16843190 and 2130968896 and lacks
   * 2130969327 and 2130969350, so equal indexes into the two tables do not give equal values.
   */
  public static final int[] W1 = new int[] { 
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 
      16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 
      16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 
      2130968635, 2130968684, 2130968685, 2130968686, 2130968761, 2130968896, 2130968900, 2130968901, 2130969002, 2130969019, 
      2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 
      2130969130, 2130969131, 2130969132, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969201, 2130969309, 
      2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 
      2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969328, 2130969329, 2130969330, 
      2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 
      2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969351, 
      2130969352, 2130969353, 2130969354, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 
      2130969363, 2130969364, 2130969367, 2130969372, 2130969548, 2130969549, 2130969595, 2130969602, 2130969608, 2130969629, 
      2130969738, 2130969944, 2130969946 };
  
  /**
   * Thirty entries. Six consecutive values, 2130968905 to 2130968910, sit at indexes 5 to 10, the
   * same run that a holds at indexes 3 to 8.
   */
  public static final int[] W7 = new int[] { 
      16842927, 16843072, 2130968730, 2130968821, 2130968822, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 
      2130968910, 2130969395, 2130969397, 2130969476, 2130969492, 2130969556, 2130969557, 2130969616, 2130969759, 2130969761, 
      2130969762, 2130969900, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969911, 2130969912 };
  
  public static final int[] X1 = new int[] { 2130969291, 2130969748 };
  
  public static final int[] X3 = new int[] { 2130969743, 2130969744 };
  
  /**
   * Nine entries: seven small values, then 2130968664 and 2130969690.
   */
  public static final int[] X7 = new int[] { 
      16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968664, 2130969690 };
  
  /**
   * Seven entries, the second to fourth consecutive from 2130969304.
   */
  public static final int[] Y1 = new int[] { 16842931, 2130969304, 2130969305, 2130969306, 2130969355, 2130969365, 2130969366 };
  
  public static final int[] Y3 = new int[] { 2130969009, 2130969011, 2130969012, 2130969014, 2130969298 };
  
  public static final int[] Y5 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969616 };
  
  /**
   * Twelve entries. For i from 0 to 10, Y7[i] equals w2[i + 1], since w2 puts 16843551 in front of
   * the same run; Y7's last entry, 2130969942, does not follow that rule.
   */
  public static final int[] Y7 = new int[] { 
      16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 
      16843840, 2130969942 };
  
  /**
   * Eleven entries: 2130968643, six consecutive values from 2130968978, then 2130968985 to
   * 2130968987 and 2130969495.
   */
  public static final int[] Z1 = new int[] { 
      2130968643, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968985, 2130968986, 2130968987, 
      2130969495 };
  
  public static final int[] Z3 = new int[] { 2130968739, 2130969956 };
  
  public static final int[] Z5 = new int[] { 16842960, 2130968902 };
  
  /**
   * Eleven entries starting with 16842960, the same first value as Z5, i and e8.
   */
  public static final int[] Z7 = new int[] { 
      16842960, 2130968653, 2130968898, 2130968899, 2130969035, 2130969302, 2130969545, 2130969595, 2130969729, 2130969943, 
      2130969945 };
  
  /**
   * Twenty-nine entries, indexes 0 to 28.
   */
  public static final int[] a = new int[] { 
      2130968655, 2130968662, 2130968663, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968984, 
      2130969007, 2130969008, 2130969040, 2130969205, 2130969213, 2130969219, 2130969220, 2130969224, 2130969243, 2130969269, 
      2130969395, 2130969559, 2130969616, 2130969625, 2130969626, 2130969759, 2130969763, 2130969900, 2130969914 };
  
  public static final int[] a2 = new int[] { 2130968641, 2130968642, 2130968683, 2130968832, 2130969024, 2130969156, 2130969713, 2130969872 };
  
  /**
   * Same six values in the same order as h, but a separate array: a6 == h is false while
   * Arrays.equals(a6, h) is true.
   */
  public static final int[] a6 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  
  /**
   * Five entries. The last four are consecutive from 2130969643, and the first, 2130968902, is
   * also Z5's second.
   */
  public static final int[] a8 = new int[] { 2130968902, 2130969643, 2130969644, 2130969645, 2130969646 };
  
  /**
   * One entry, 16842931.
   */
  public static final int[] b = new int[] { 16842931 };
  
  /**
   * One entry, 2130969040, a value also found in K4, N5, f0, g2, k and r5, among others.
   */
  public static final int[] b2 = new int[] { 2130969040 };
  
  public static final int[] b5 = new int[] { 
      2130969204, 2130969268, 2130969494, 2130969579, 2130969584, 2130969586, 2130969673, 2130969681 };
  
  /**
   * One entry, 16843161, which is also i's second value and j's first.
   */
  public static final int[] b6 = new int[] { 16843161 };
  
  public static final int[] b8 = new int[] { 16842752, 16842970, 2130969580, 2130969583, 2130969871 };
  
  /**
   * One entry, 16843071.
   */
  public static final int[] c = new int[] { 16843071 };
  
  public static final int[] c2 = new int[] { 2130968823, 2130969040, 2130969080, 2130969081, 2130969211, 2130969691, 2130969695 };
  
  /**
   * Exactly the pair 2130969673, 2130969681, which also appears in E5, F5, L3, N5, Q2 and x6,
   * among others.
   */
  public static final int[] c4 = new int[] { 2130969673, 2130969681 };
  
  /**
   * Thirty-six entries, indexes 0 to 35.
   */
  public static final int[] c5 = new int[] { 
      16842931, 16842964, 16842973, 16843039, 2130968707, 2130969011, 2130969012, 2130969030, 2130969040, 2130969204, 
      2130969259, 2130969262, 2130969264, 2130969265, 2130969266, 2130969267, 2130969272, 2130969273, 2130969274, 2130969275, 
      2130969276, 2130969277, 2130969278, 2130969279, 2130969283, 2130969285, 2130969287, 2130969288, 2130969492, 2130969673, 
      2130969681, 2130969754, 2130969755, 2130969756, 2130969757, 2130969924 };
  
  public static final int[] c6 = new int[] { 2130968999 };
  
  /**
   * Three entries: 16842964, then 2130968664 and 2130968665, the pair that N5 and g2 also hold.
   */
  public static final int[] c8 = new int[] { 16842964, 2130968664, 2130968665 };
  
  /**
   * Empty: length 0, so any index, even 0, would throw ArrayIndexOutOfBoundsException, while a
   * loop over it runs zero times.
   */
  public static final int[] d = new int[0];
  
  /**
   * Two consecutive values; h2 holds just the first of them.
   */
  public static final int[] d2 = new int[] { 2130968687, 2130968688 };
  
  public static final int[] d5 = new int[] { 2130968808, 2130969801 };
  
  /**
   * Fourteen entries, indexes 0 to 13.
   */
  public static final int[] d6 = new int[] { 
      16843044, 16843045, 16843074, 2130969693, 2130969721, 2130969768, 2130969769, 2130969771, 2130969883, 2130969884, 
      2130969885, 2130969928, 2130969940, 2130969941 };
  
  public static final int[] d8 = new int[] { 16842948 };
  
  /**
   * Six entries, five of which (all but 2130968820) also appear in a.
   */
  public static final int[] e = new int[] { 
      2130968655, 2130968662, 2130968820, 2130969205, 2130969763, 2130969914 };
  
  /**
   * Nineteen entries, indexes 0 to 18.
   */
  public static final int[] e5 = new int[] { 
      2130968645, 2130969016, 2130969017, 2130969018, 2130969376, 2130969474, 2130969483, 2130969553, 2130969562, 2130969575, 
      2130969651, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969925, 2130969926, 2130969927 };
  
  public static final int[] e6 = new int[] { 2130969956 };
  
  public static final int[] e8 = new int[] { 16842960, 16842994, 16842995 };
  
  public static final int[] f = new int[] { 2130969069, 2130969250 };
  
  public static final int[] f0 = new int[] { 
      2130968622, 2130968664, 2130969040, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 
      2130969214, 2130969493, 2130969558, 2130969579, 2130969581, 2130969582, 2130969647 };
  
  /**
   * Seven entries: four consecutive from 2130969876, then three from 2130969933.
   */
  public static final int[] f4 = new int[] { 2130969876, 2130969877, 2130969878, 2130969879, 2130969933, 2130969934, 2130969935 };
  
  public static final int[] f5 = new int[] { 16843126, 16843465, 2130969576 };
  
  public static final int[] f6 = new int[] { 16842754, 16842994, 16843087 };
  
  public static final int[] g = new int[] { 
      16842994, 2130968732, 2130968735, 2130969384, 2130969385, 2130969554, 2130969694, 2130969702 };
  
  public static final int[] g0 = new int[] { 16843072, 2130968895, 2130969263, 2130969673, 2130969681 };
  
  public static final int[] g2 = new int[] { 
      16842766, 2130968664, 2130968665, 2130968704, 2130969040, 2130969056, 2130969095, 2130969096, 2130969211, 2130969223, 
      2130969479, 2130969623, 2130969650, 2130969673, 2130969681, 2130969691, 2130969954 };
  
  /**
   * Three entries; its last two match k4's last two, and only the first differs.
   */
  public static final int[] g4 = new int[] { 16843958, 16844159, 2130969377 };
  
  public static final int[] g5 = new int[] { 2130969739 };
  
  /**
   * Twenty-seven entries from 2130969772 to 2130969800, with 2130969794 and 2130969797 absent.
   * Values equal 2130969772 + index only up to index 21 (2130969793); index 22 gives 2130969795.
   */
  public static final int[] g6 = new int[] { 
      2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 
      2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 
      2130969792, 2130969793, 2130969795, 2130969796, 2130969798, 2130969799, 2130969800 };
  
  /**
   * Holds the same values as a6 in its own array, so writing h[0] leaves a6[0] as it was.
   */
  public static final int[] h = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  
  public static final int[] h2 = new int[] { 2130968687 };
  
  public static final int[] h5 = new int[] { 16842972, 16843551, 2130969343, 2130969548, 2130969965 };
  
  /**
   * Sixteen entries, indexes 0 to 15.
   */
  public static final int[] h6 = new int[] { 
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 
      16843692, 16844165, 2130969140, 2130969150, 2130969806, 2130969861 };
  
  public static final int[] i = new int[] { 16842960, 16843161 };
  
  public static final int[] i5 = new int[] { 2130969455 };
  
  /**
   * Four entries: 16843161, then three consecutive values from 16843849.
   */
  public static final int[] j = new int[] { 16843161, 16843849, 16843850, 16843851 };
  
  public static final int[] j2 = new int[] { 2130969280, 2130969378 };
  
  public static final int[] k = new int[] { 
      16842964, 16843919, 16844096, 2130969040, 2130969070, 2130969373, 2130969374, 2130969375, 2130969749 };
  
  public static final int[] k0 = new int[] { 
      16843039, 16843040, 16843840, 2130968664, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968695, 
      2130968696, 2130968697, 2130968698, 2130969187, 2130969424, 2130969425, 2130969426, 2130969579, 2130969581, 2130969582, 
      2130969586, 2130969673, 2130969681, 2130969685 };
  
  /**
   * Eight consecutive values, so k2[i] is 2130969141 + i; index 7, the last, gives 2130969148.
   */
  public static final int[] k2 = new int[] { 
      2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148 };
  
  public static final int[] k4 = new int[] { 16842804, 16844159, 2130969377 };
  
  public static final int[] k5 = new int[] { 2130969499, 2130969957 };
  
  public static final int[] l = new int[] { 2130969740, 2130969741, 2130969745, 2130969746 };
  
  public static final int[] l2 = new int[] { 
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969139, 2130969149, 2130969150, 2130969151, 2130969951 };
  
  public static final int[] l3 = new int[] { 16842766, 2130968766, 2130969670, 2130969704 };
  
  public static final int[] l5 = new int[] { 2130969578, 2130969585 };
  
  /**
   * Three consecutive values from 2130969369.
   */
  public static final int[] m = new int[] { 2130969369, 2130969370, 2130969371 };
  
  public static final int[] m2 = new int[] { 16843017, 16843264, 2130969154 };
  
  /**
   * Twelve entries, indexes 0 to 11.
   */
  public static final int[] m5 = new int[] { 
      16842948, 16842987, 16842993, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969303, 2130969649, 
      2130969712, 2130969728 };
  
  /**
   * Empty like d but a distinct object, so d == n is false; both have length 0.
   */
  public static final int[] n = new int[0];
  
  public static final int[] o = new int[] { 16843033, 2130969727, 2130969897, 2130969898 };
  
  public static final int[] o4 = new int[] { 2130968664, 2130968811, 2130969290 };
  
  public static final int[] o5 = new int[] { 2130969252 };
  
  /**
   * Four entries: 16843074, shared with d6, then three consecutive values from 2130969891.
   */
  public static final int[] p = new int[] { 16843074, 2130969891, 2130969892, 2130969893 };
  
  public static final int[] p4 = new int[] { 2130969396, 2130969398, 2130969558, 2130969760, 2130969901 };
  
  public static final int[] p5 = new int[] { 2130968694 };
  
  public static final int[] q = new int[] { 
      16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  
  /**
   * Three entries; r2 holds the same values minus the middle 16842960.
   */
  public static final int[] q2 = new int[] { 16842755, 16842960, 16842961 };
  
  public static final int[] q3 = new int[] { 
      16843277, 2130968664, 2130968990, 2130968991, 2130968992, 2130968993, 2130969564, 2130969634, 2130969988, 2130969989, 
      2130969990 };
  
  /**
   * Twenty-two entries, indexes 0 to 21.
   */
  public static final int[] r = new int[] { 
      16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130969020, 2130969021, 2130969022, 2130969023, 
      2130969025, 2130969026, 2130969027, 2130969028, 2130969044, 2130969104, 2130969140, 2130969150, 2130969297, 2130969377, 
      2130969806, 2130969861 };
  
  public static final int[] r2 = new int[] { 16842755, 16842961 };
  
  public static final int[] r5 = new int[] { 
      16842804, 16843087, 16843088, 2130968664, 2130968995, 2130968998, 2130969040, 2130969153, 2130969212, 2130969558, 
      2130969751, 2130969752, 2130969899 };
  
  /**
   * Well over a hundred entries. 2130968579 to 2130968591 run consecutively at indexes 2 to 14,
   * and index 15 jumps to 2130968593.
   */
  public static final int[] s = new int[] { 
      16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 
      2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 
      2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 
      2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968623, 2130968624, 2130968625, 2130968626, 2130968646, 
      2130968705, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968737, 2130968738, 2130968765, 2130968776, 
      2130968833, 2130968834, 2130968835, 2130968837, 2130968838, 2130968839, 2130968840, 2130968865, 2130968867, 2130968889, 
      2130968920, 2130969004, 2130969005, 2130969006, 2130969010, 2130969015, 2130969033, 2130969034, 2130969037, 2130969038, 
      2130969039, 2130969219, 2130969237, 2130969380, 2130969381, 2130969382, 2130969383, 2130969386, 2130969387, 2130969388, 
      2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969587, 2130969588, 2130969589, 2130969615, 
      2130969617, 2130969633, 2130969635, 2130969636, 2130969637, 2130969664, 2130969667, 2130969668, 2130969669, 2130969714, 
      2130969715, 2130969770, 2130969829, 2130969831, 2130969832, 2130969833, 2130969835, 2130969836, 2130969837, 2130969838, 
      2130969849, 2130969850, 2130969917, 2130969918, 2130969920, 2130969921, 2130969960, 2130969974, 2130969975, 2130969976, 
      2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969982, 2130969983 };
  
  public static final int[] s2 = new int[] { 
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 
      16844050, 16844051 };
  
  /**
   * Twenty-nine entries, indexes 0 to 28.
   */
  public static final int[] s5 = new int[] { 
      16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634, 2130968647, 
      2130968654, 2130968664, 2130968813, 2130968894, 2130968997, 2130969188, 2130969204, 2130969212, 2130969232, 2130969300, 
      2130969630, 2130969631, 2130969661, 2130969662, 2130969663, 2130969758, 2130969767, 2130969955, 2130969966 };
  
  /**
   * Twenty-seven entries. 2130968666 to 2130968682 fill indexes 2 to 17 except 2130968671, so
   * index 7 gives 2130968672.
   */
  public static final int[] t = new int[] { 
      2130968644, 2130968656, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 
      2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130969221, 2130969222, 
      2130969296, 2130969477, 2130969481, 2130969566, 2130969568, 2130969958, 2130969959 };
  
  public static final int[] t2 = new int[] { 16843173, 16844052 };
  
  /**
   * Ten entries: 2130968924 to 2130968928, then 2130968930 to 2130968934. 2130968929 is skipped
   * here and found in Q2.
   */
  public static final int[] t5 = new int[] { 
      2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934 };
  
  public static final int[] u2 = new int[] { 
      2130968630, 2130968699, 2130968723, 2130968919, 2130968973, 2130969238, 2130969239, 2130969240, 2130969241, 2130969577, 
      2130969652, 2130969653, 2130969655, 2130969967 };
  
  /**
   * Eight entries, all but 2130969584 also in k0, in the same order.
   */
  public static final int[] v2 = new int[] { 
      2130969424, 2130969425, 2130969426, 2130969579, 2130969581, 2130969582, 2130969584, 2130969586 };
  
  public static final int[] v4 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  
  public static final int[] v6 = new int[] { 2130969856 };
  
  /**
   * Nineteen entries. With 16843552 and 16843553 dropped, its first twelve reappear as the first
   * ten of x2 and z2.
   */
  public static final int[] w2 = new int[] { 
      16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 
      16843770, 16843840, 2130968977, 2130969155, 2130969548, 2130969550, 2130969942, 2130969944, 2130969946 };
  
  /**
   * Twenty-three entries, indexes 0 to 22.
   */
  public static final int[] w4 = new int[] { 
      16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 
      16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968904, 2130969230, 2130969231, 
      2130969567, 2130969687, 2130969923 };
  
  /**
   * Twenty-one entries matching z2 at indexes 0 to 15. From 16 on, each x2 value is one more than
   * z2's at the same index: index 16 holds 2130969969 here and 2130969968 in z2.
   */
  public static final int[] x2 = new int[] { 
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 
      2130968977, 2130969155, 2130969548, 2130969550, 2130969944, 2130969946, 2130969969, 2130969970, 2130969971, 2130969972, 
      2130969973 };
  
  /**
   * Nine entries: 16842926, six consecutive values from 16843052, then two larger values.
   */
  public static final int[] x4 = new int[] { 
      16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969622, 2130969753 };
  
  /**
   * Seventy-four entries, indexes 0 to 73, so R7's 73 is its last valid slot.
   */
  public static final int[] x6 = new int[] { 
      16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968712, 2130968713, 2130968714, 
      2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968935, 2130968936, 
      2130968937, 2130968938, 2130968939, 2130968940, 2130968975, 2130968976, 2130969046, 2130969047, 2130969048, 2130969049, 
      2130969050, 2130969051, 2130969052, 2130969053, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 
      2130969066, 2130969067, 2130969071, 2130969206, 2130969207, 2130969208, 2130969209, 2130969215, 2130969216, 2130969217, 
      2130969218, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969604, 2130969605, 2130969606, 2130969619, 
      2130969620, 2130969621, 2130969673, 2130969681, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 
      2130969737, 2130969764, 2130969765, 2130969766 };
  
  /**
   * Twelve entries, ending with 2130969944.
   */
  public static final int[] y2 = new int[] { 
      2130968977, 2130969019, 2130969155, 2130969289, 2130969550, 2130969595, 2130969597, 2130969598, 2130969599, 2130969600, 
      2130969705, 2130969944 };
  
  /**
   * Six consecutive values, so y4[i] is 2130969502 + i.
   */
  public static final int[] y4 = new int[] { 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507 };
  
  /**
   * Twenty-one entries; it ends at 2130969972, one below x2's last.
   */
  public static final int[] z2 = new int[] { 
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 
      2130968977, 2130969155, 2130969548, 2130969550, 2130969944, 2130969946, 2130969968, 2130969969, 2130969970, 2130969971, 
      2130969972 };
  
  /**
   * Ten entries, ending with 2130969944, which also appears in T1, W1, w2, x2, y2 and z2.
   */
  public static final int[] z4 = new int[] { 
      2130968632, 2130968635, 2130969019, 2130969547, 2130969549, 2130969595, 2130969627, 2130969628, 2130969629, 2130969944 };
}
