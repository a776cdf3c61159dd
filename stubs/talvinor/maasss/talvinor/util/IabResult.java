/* Stand-in for the billing helper's result of a store call: a response code and a message. */
package talvinor.maasss.talvinor.util;

public class IabResult {

    static final int OK = 0;
    static final int UNPAID = 1;

    private final int response;
    private final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return message + " (response " + response + ")";
    }
}
