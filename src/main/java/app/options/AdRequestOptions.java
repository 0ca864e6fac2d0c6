/*
 * Ad request options whose Builder wraps the base builder's flag and limit setters so that chained
 * calls keep this subclass type. DEFAULT is built from an untouched builder.
 */
package app.options;

import base.BaseRequestOptions;

public class AdRequestOptions extends BaseRequestOptions
{
    public static final AdRequestOptions DEFAULT = new Builder().create();

    private AdRequestOptions(Builder builder)
    {
        super(builder);
    }

    public static class Builder extends BaseRequestOptions.Builder
    {
        public AdRequestOptions create()
        {
            return new AdRequestOptions(this);
        }

        public Builder withFirstFlag()
        {
            // The cast only holds if the base setter returns the same builder.
            return (Builder) super.setFirstFlag();
        }

        public Builder withSecondFlag()
        {
            return (Builder) super.setSecondFlag();
        }

        public Builder withLimit(final int limit)
        {
            return (Builder) super.setLimit(limit);
        }
    }
}
