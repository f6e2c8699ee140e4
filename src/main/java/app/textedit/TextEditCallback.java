/*
 * Receives the result of the text edit dialog: either an applied style or a cancel.
 */
package app.textedit;

public interface TextEditCallback {
    void onApply(TextStyle textStyle);
    void onCancel();
}
