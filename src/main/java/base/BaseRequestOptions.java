/*
 * Builds read-only request options from a mutable Builder. Each Builder setter either switches a
 * flag on or stores the limit, then returns the same builder so calls chain. The protected
 * constructor copies all three values once.
 */
package base;

/**
 * Options of a request built once: two flags and a limit, set through the builder.
 */
public class BaseRequestOptions {
    private final boolean firstFlag;
    private final boolean secondFlag;
    private final int limit;

    protected BaseRequestOptions(Builder builder) {
        firstFlag = builder.firstFlag;
        secondFlag = builder.secondFlag;
        limit = builder.limit;
    }




    /**
     * Both flags start false and the limit starts at 0 until a setter runs. A setter can switch a
     * flag on but never back off.
     */
    public static class Builder {
        private boolean firstFlag;
        private boolean secondFlag;
        private int limit;

        public Builder setFirstFlag() {
            firstFlag = true;
            return this;
        }

        public Builder setSecondFlag() {
            secondFlag = true;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }
    }
}
