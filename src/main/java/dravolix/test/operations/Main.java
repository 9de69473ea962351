/*
 * Serves as the launcher. It loads a library class by name as a probe and, if that succeeds, hands
 * control to ControlPanel.main. Any Exception, whether from the probe or thrown while
 * ControlPanel.main runs, is printed and followed by an error window. MyFrame is that window:
 * read-only wrapped text above a Dismiss button. When closeOnExit is true, both the button and
 * closing the window end the JVM.
 */
package dravolix.test.operations;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Main {

	static class MyFrame extends JFrame {
		MyFrame(String title, String contents, final boolean closeOnExit) {
			getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
			setTitle(title);
			JTextArea ta = new JTextArea();
			ta.setEditable(false);
			ta.setLineWrap(true);
			ta.setWrapStyleWord(true);
			ta.setText(contents);
			JScrollPane pane = new JScrollPane(ta);
			pane.setPreferredSize(new Dimension(300, 200));
			getContentPane().add(pane);
			getContentPane().add(new JButton(new AbstractAction("Dismiss") {

				@Override
				public void actionPerformed(ActionEvent e) {
					// When closeOnExit is false, Dismiss only hides the frame and does not dispose
					// it.
					setVisible(false);

					if (closeOnExit) {
						System.exit(0);
					}
				}
			}));

			// pack runs before setLocationRelativeTo so the window is centred using its final
			// size.
			pack();
			setLocationRelativeTo(null);

			if (closeOnExit) {
				setDefaultCloseOperation(EXIT_ON_CLOSE);
			}
		}
	}

	public static void main(String[] args) {

		
		try {
			// check if all required packages are found.
			Class.forName("dravolix.math.operations.dataBase.OperatorFactoryDB");
			ControlPanel.main(args);
			// The return skips the error window when startup did not throw.
			return;
		} catch (Exception e) {
			e.printStackTrace();
		} 

		//something went terribly wrong.
		new MyFrame("Missing Package Error", "Package DravolixExpressionReader is not found. \n" +
				"Please Try to put DravolixExpressionReader.jar in the same directory as this Jar!\n" +
				"If you have any problems running this test please contact, "
		+ "support@mail.example.", true).setVisible(true);

	}

}
