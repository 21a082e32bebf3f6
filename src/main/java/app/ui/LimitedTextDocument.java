/*
 * Plain document that rejects any insert that would push the linked text field past a maximum
 * length.
 */
package app.ui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitedTextDocument extends PlainDocument {
    private JTextField textField;
    private int maxLength;

    public LimitedTextDocument(JTextField textField, int max) {
        super();
        this.textField = textField;
        this.maxLength = max;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // The whole insert is dropped, not truncated: pasting 5 characters into a field holding 8
        // with maximum 10 inserts nothing.
        if (textField.getText().length() + str.length() > maxLength) {
            return;
        }
        super.insertString(offs, str, a);
    }
}
