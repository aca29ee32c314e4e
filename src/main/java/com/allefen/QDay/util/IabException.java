package com.allefen.QDay.util;

/**
 * Exception thrown when something went wrong with in-app billing.
 * The attached IabResult holds the response code and a message describing the result.
 */
public class IabException extends Exception {

    IabResult mResult;

    public IabException(IabResult r) {
        // These constructors delegate inward and end in the one that stores r and sets the
        // message.
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        // The IabResult message becomes the exception message, so r must not be null here.
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the billing result carried by this exception */
    public IabResult getResult() {
        return mResult;
    }
}
