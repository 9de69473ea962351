/*
 * Form for defining a function by hand, with fields for name and description, an area for the
 * expression, and buttons to add the formula, clear the area and flip the text direction. Add
 * Formula hands the three texts to addFunction(), which builds a CustomFunctionFactory over the
 * shared OperatorFactoryDB. On a MathException the message and its cause are shown in a dialog and
 * the stack trace is printed.
 */
package dravolix.test.operations;

import dravolix.math.operations.MathException;
import dravolix.math.operations.dataBase.OperatorFactoryDB;
import dravolix.math.operations.extra.CustomFunctionFactory;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class CustomFunctionAdder extends JPanel {
    /**
     * Kept as a field because the Clear action and the direction toggle reach it after
     * initComponents() returns; name and desc are captured as final locals instead.
     */
    JTextArea area;

    CustomFunctionAdder() {
        initComponents();
    }

    private void initComponents() {
        area = new JTextArea();
        final JTextField name = new JTextField(10);
        final JTextField desc = new JTextField(30);
        JScrollPane scrollPane = new JScrollPane(area);
        scrollPane.setPreferredSize(new Dimension(200, 200));
        area.setFont(new Font("", Font.BOLD, 16));
        area.setWrapStyleWord(true);
        area.setLineWrap(true);
        JPanel content = new JPanel();
        JPanel buttonPanel = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.LINE_AXIS));
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(content);
        add(scrollPane);
        add(buttonPanel);
        content.add(new JLabel("Function Name: "));
        content.add(name);
        content.add(new JLabel("Description"));
        content.add(desc);

        buttonPanel.add(new JButton(new AbstractAction("Add Formula") {
            public void actionPerformed(ActionEvent e) {
                try {
                    // The fields are emptied only after addFunction() returns, so a rejected
                    // formula stays in place for correction.
                    addFunction(name.getText(), desc.getText(), area.getText());
                    JOptionPane.showMessageDialog(CustomFunctionAdder.this, "Function added, you can now use it in the other Sheets.");
                    name.setText("");
                    desc.setText("");
                    area.setText("");
                } catch (MathException ex) {
                    JOptionPane.showMessageDialog(CustomFunctionAdder.this, ex.getMessage() + " \t\n "
                            + (ex.getCause() != null ? ex.getCause().getMessage() : ""));
                    ex.printStackTrace();
                }
            }
        }));
        // Clear empties only the expression area; name and description keep their text.
        content.add(new JButton(new AbstractAction("Clear") {
            public void actionPerformed(ActionEvent e) {
                area.setText("");
            }
        }));
        final JToggleButton toggle = new JToggleButton("تغيير الاتجاه");
        toggle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Selected means right-to-left. Each click sets all three inputs to the same
                // direction, so they never disagree.
                if (toggle.isSelected()) {
                    area.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    name.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    desc.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                } else {
                    area.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                    name.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                    desc.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                }
            }
        });
        content.add(toggle);
    }

    public void addFunction(String name, String desc, String expression) throws MathException {
        // Any MathException from the factory constructor propagates to the Add Formula handler,
        // which reports it.
        new CustomFunctionFactory(OperatorFactoryDB.getInstance(), name, desc, expression);
    }
}
