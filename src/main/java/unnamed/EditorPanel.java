package unnamed;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Input panel of an editor session: the text typed in the field goes to the session's handler
 * when the button is pressed (ClearActionListener), the field is cleared, and the transcript
 * area shows what the handler has sent so far.
 */
public class EditorPanel extends JPanel {
    public final EditorSession session;
    public final JTextField input = new JTextField(40);
    public final JTextArea transcript = new JTextArea(10, 40);
    public final JButton sendButton = new JButton("Send");

    public EditorPanel(EditorSession session) {
        super(new BorderLayout());
        this.session = session;
        transcript.setEditable(false);
        add(new JScrollPane(transcript), BorderLayout.CENTER);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(input, BorderLayout.CENTER);
        bottom.add(sendButton, BorderLayout.EAST);
        add(bottom, BorderLayout.SOUTH);
        sendButton.addActionListener(new ClearActionListener(this));
    }

    public String getInputText() {
        return input.getText();
    }

    public void setInputText(String text) {
        input.setText(text);
    }

    /** Shows the handler's transcript. */
    public void refresh() {
        transcript.setText(session.getHandler().getTranscript());
    }
}
