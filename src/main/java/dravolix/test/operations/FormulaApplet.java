/*
 * Applet entry point that loads formula definitions, printing any failure, then shows the
 * ControlPanel.
 */
package dravolix.test.operations;

import javax.swing.JApplet;

public class FormulaApplet extends JApplet{
    @Override
    public void init() {
            try {
            ControlPanel.load();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        add(new ControlPanel());
    }
}
