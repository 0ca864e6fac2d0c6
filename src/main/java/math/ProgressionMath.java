/*
 * Finds the last value that an arithmetic progression from start actually reaches without passing
 * endInclusive, using non-negative modular differences.
 */
package math;

abstract public class ProgressionMath
{
    private static final int differenceMod(int a, int b, int c)
    {
        // Reducing each operand before subtracting keeps the difference within (-c, c).
        return floorMod(floorMod(a, c) - floorMod(b, c), c);
    }

    public static final int getProgressionLast(int start, int endInclusive, int step)
    {
        if (step > 0)
        {
            // With start 1, end 10 and step 4, differenceMod gives 1, so the result is 9. When
            // start is at or past the end, the end itself is returned.
            return start >= endInclusive ? endInclusive : endInclusive - differenceMod(endInclusive, start, step);
        }
        else if (step < 0)
        {
            return start <= endInclusive ? endInclusive : endInclusive + differenceMod(start, endInclusive, -step);
        }
        else
        {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    private static final int floorMod(int value, int other)
    {
        int r = value % other;
        return r >= 0 ? r : r + other;
    }
}
