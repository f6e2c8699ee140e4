/*
 * Copies state, code and details from a ResultBuilder into final fields, casting each one. A
 * builder value of the wrong runtime type fails here with ClassCastException.
 */
package app.core;

public final class ResultHolder {
    public final ResultState state;
    public final Integer code;
    public final ResultDetails details;

    public ResultHolder(ResultBuilder handler) {
        this.state = ((ResultState) (handler.state));
        this.code = ((Integer) (handler.code));
        this.details = ((ResultDetails) (handler.details));
    }
}
