/*
 * Swing frame base that gathers buttons, labels and an optional table or scroll pane, then places
 * them on one content panel when build is called. The constructor sets the title, size, centering
 * and close operation and installs the look and feel named by strings[0]. The shared static
 * buildCount steers both steps. While it is zero, a null title gets the default strings[1] and
 * build adds every component and attaches the panel. Otherwise build adds at most the first button
 * and the first label and leaves the panel off the frame.
 */
package gameclient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public abstract class ConfigurableFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel contentPanel = new JPanel();

	private JTable table;

	private JScrollPane scrollPane;

	/**
	 * Callers fill this through getButtons before build; the same list object is handed out.
	 */
	private List<AbstractButton> buttons = new ArrayList<>();

	private List<JLabel> labels = new ArrayList<>();

	/**
	 * The reflective and look-and-feel exceptions declared here come from
	 * UIManager.setLookAndFeel.
	 */
	public ConfigurableFrame(String title, int width, int height, int closeOperation) throws ClassNotFoundException,
			InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException, IOException {
		super();
		// Reads the static counter once, so the title choice and the flag flip below see the same
		// value.
		int builds = buildCount;
		String frameTitle = title;
		if (builds == 0) {
			frameTitle = frameTitle != null ? title : strings[1];
		}
		setTitle(frameTitle);
		setSize(width, height);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(closeOperation);
		UIManager.setLookAndFeel(strings[0]);
		if (builds != 0) {
			// Flipping the shared toggle decides whether later build calls advance buildCount.
			Settings.toggleFlag = !Settings.toggleFlag;
		}
	}

	public ConfigurableFrame build() {
		int builds = buildCount;
		// With a nonzero count the loop adds the first button and breaks; with zero it adds them
		// all.
		for (AbstractButton button : buttons) {
			contentPanel.add(button);
			if (builds != 0) {
				break;
			}
			if (builds == 0) {
				continue;
			}
		}
		for (JLabel label : labels) {
			contentPanel.add(label);
			if (builds != 0) {
				break;
			}
			if (builds == 0) {
				continue;
			}
		}
		if (builds == 0) {
			if (this.scrollPane != null) {
				// strings[2] is the layout constraint; a JPanel's default FlowLayout ignores it
				// unless the layout is replaced.
				contentPanel.add(scrollPane, strings[2]);
			}
			if (this.table != null) {
				contentPanel.add(table, strings[2]);
			}
			// The panel is attached only when buildCount was zero at the start of this call.
			this.add(contentPanel);
		}
		// Advances only when Settings.toggleFlag is true; e.g. a count of 0 with the flag false
		// stays 0, so the next build takes the full path again.
		buildCount = Settings.toggleFlag ? buildCount + 1 : buildCount;
		return this;
	}

	public JPanel getContentPanel() {
		return contentPanel;
	}

	public JTable getTable() {
		return table;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public ConfigurableFrame setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
		return this;
	}

	public ConfigurableFrame setTable(JTable table) {
		this.table = table;
		return this;
	}

	public List<AbstractButton> getButtons() {
		return buttons;
	}

	public List<JLabel> getLabels() {
		return labels;
	}

	/**
	 * Shared by every instance, so one frame's build changes how later frames are built.
	 */
	public static int buildCount;

	private static final String[] strings;

	// decodes the XOR-encoded string table
	static {
		java.lang.String[] decoded = new java.lang.String[3];
		int slot = 0;
		java.lang.String encoded = "";
		int step = -1;
		do {
			int pos = -1;
			int length = (encoded = encoded.intern()).toCharArray().length;
			char[] chars = encoded.toCharArray();
			// Each char is XORed with a key chosen by its index modulo 5, once for each of the
			// three slots.
			for (; length > ++pos; chars[pos] ^= (char) (pos % 5) % 5 == 0 ? 8
					: (char) (pos % 5) % 5 == 1 ? 17
							: (char) (pos % 5) % 5 == 2 ? 34
									: (char) (pos % 5) % 5 == 3 ? 101 : 4)
				;
			decoded[slot] = new java.lang.String(chars).intern();
			// step starts at -1, so cases -1 and 0 load slots 1 and 2 and loop, and the third pass
			// reaches break.
			switch (step++) {
			case -1:
				slot = 1;
				encoded = "";
				continue;
			case 0:
				slot = 2;
				encoded = "";
				continue;
			}
			break;
		} while (true);
		strings = decoded;
	}

}
