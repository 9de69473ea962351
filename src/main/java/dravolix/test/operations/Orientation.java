/*
 * Keeps one shared registry of components and toggle buttons. A single call to changeOrientation
 * turns every registered component left to right or right to left and sets every registered toggle
 * to match, so several toggles stay in agreement.
 */
package dravolix.test.operations;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.util.Vector;

import javax.swing.JToggleButton;

class Orientation {
	Vector<Component> coms = new Vector<Component>();
	Vector<JToggleButton> tbs = new Vector<JToggleButton>();
	/**
	 * Created when the class loads; the private constructor leaves this as the only instance.
	 */
	private static Orientation orientation = new Orientation();

	private Orientation() {
	}

	public void addComponent(Component com) {
		coms.add(com);
	}

	public void addButton(JToggleButton button) {
		tbs.add(button);
	}

	public static Orientation getInstance() {
		return orientation;
	}

	public void changeOrientation(boolean rightToLeft) {
		if (!rightToLeft) {
			for (Component com : coms) {
				com.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			}
		} else {
			for (Component com : coms) {
				com.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			}
		}
		setToggleButtons(rightToLeft);
	}

	private void setToggleButtons(boolean rightToLeft) {
		for (JToggleButton button : tbs) {
			button.setSelected(rightToLeft);
		}
	}
}
