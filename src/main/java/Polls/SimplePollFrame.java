/*
 * Builds a multi-page Swing poll form from the parameter rows that GV_SelectPollParam returns for
 * one poll, then writes each answer back through GV_NewPollTrx. The method a reads each row's type
 * code to choose an input widget and its option code to start a new section or a new CardLayout
 * page, recording every answering widget with its parameter id in params. Back and Next move
 * through the cards while currentPage and pageCount track position and updateNavigation relabels
 * the buttons. On the last page onNext turns each recorded widget into an integer or text value,
 * in list order, and then disposes the frame; Cancel or closing the window disposes without
 * writing anything.
 */
package Polls;

import com.uvc.database.RemoteProcedureInterface;
import com.uvc.e.m;
import com.uvc.h.S;
import com.uvc.h.ab;
import com.uvc.h.ae;
import com.uvc.h.az;
import com.uvc.h.bM;
import com.uvc.h.cg;
import com.uvc.h.ch;
import com.uvc.h.k.h;
import com.uvc.h.k_2;
import com.uvc.services.GlobalPoolInterface;
import com.uvc.utils.UVCLogger;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import k.f;

public class SimplePollFrame extends az implements PollInterface {
	private int pollId;
	/**
	 * Starts at 1 because a adds the first card before reading any row; each row with option 2
	 * adds one more card.
	 */
	private int pageCount = 1;
	/**
	 * Zero-based index of the visible card, kept in step with the CardLayout next and previous
	 * calls in onNext and onBack.
	 */
	private int currentPage = 0;
	/**
	 * Answerable parameters in the order the query returned them; onNext submits them in this same
	 * order.
	 */
	private ArrayList params;
	/**
	 * Top gap in pixels for the next row's panel, set from the previous row's option code.
	 */
	private int spacing = 5;
	private GlobalPoolInterface pool;
	private ResourceBundle bundle = f.a("Resources/MainPackage/LocaleInfo");

	/** Creates new form SimplePollFrame */
	public SimplePollFrame() {
		super();
		initComponents();
	}

	/**
	 * Must be called after construction to fill and show the frame; it runs the query, builds
	 * every page, then makes the frame visible.
	 */
	public void a(GlobalPoolInterface iPool, int pollId, String desc, int logId,
				   String apprStatus, boolean allowSaveOutletId) {
		pool = iPool;
		this.pollId = pollId;
		params = new ArrayList();
		setTitle(desc);

		S.a(this, getClass());
		// The single input is the poll id; result columns are read as 0 id, 1 description, 2 type
		// code, 3 layout option.
		RemoteProcedureInterface rp = this.pool.getRemoteProcedure("GV_SelectPollParam", 1, null);
		rp.setParamValue(0, this.pollId);
		rp.executeQuery(true);							// poll parameters

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Cards are named jMainPanel1, jMainPanel2 and so on, the suffix matching pageCount when
		// each card is added.
		cardPanel.add(panel, "jMainPanel1");

		while (rp.moveNext()) {
			try {
				short paramId = rp.getShort(0);
				String description = rp.getString(1);
				short type = rp.getShort(2);					// parameter type
				short option = rp.getShort(3);					// parameter option
				JComponent comp = null;
				JPanel compPanel = new JPanel();
				if (type == 1) {
					// check box
					compPanel.setLayout(new h(FlowLayout.LEADING));
					final ab chkBox = new ab(description);
					compPanel.add(chkBox);
					comp = chkBox;
				} else if (type == 2) {
					// text field
					compPanel.setLayout(new h(FlowLayout.LEADING));
					final ch txtBox = new ch();
					txtBox.setColumns(20);
					compPanel.add(new JLabel(description));
					compPanel.add(txtBox);
					comp = txtBox;
				} else if (type == 3) {
					// combo box
					compPanel.setLayout(new h(FlowLayout.LEADING));
					PollParamDetail detail = parseDetail(description, type);
					final ae cmbBox = new ae(detail.options);
					compPanel.add(new JLabel(detail.description));
					compPanel.add(cmbBox);
					comp = cmbBox;
				} else if (type >= 4 && type <= 11) {
					// Types 4 to 11 pair two choices. Even types stack buttons vertically, odd
					// types lay them out in a row. Types 4, 5, 8 and 9 put the caption in a titled
					// border, the rest in a label above. Types 4 to 7 use radio buttons, 8 to 11
					// check boxes.
					compPanel.setLayout(new BorderLayout());
					PollParamDetail detail = parseDetail(description, type);
					//create button group
					final ButtonGroup btnGroup = new ButtonGroup();
					//create button panel
					final JPanel btnPanel = new JPanel();
					if (type == 4 || type == 6 || type == 8 || type == 10) {
						btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.Y_AXIS));
					} else {
						btnPanel.setLayout(new h(FlowLayout.LEADING, 10, 0));
					}
					comp = btnPanel;
					if (type == 4 || type == 5 || type == 8 || type == 9) {
						btnPanel.setBorder(new CompoundBorder(new TitledBorder(detail.description), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
					} else {
						btnPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
						compPanel.add(new JLabel(detail.description), BorderLayout.NORTH);
					}
					compPanel.add(btnPanel, BorderLayout.CENTER);
					JCheckBox chkBox;
					JRadioButton rdoBtn;
					for (int j = 0; j < detail.options.length; j++) {
						// types 8 and above use check boxes, the rest radio buttons
						if (type >= 8) {
							chkBox = new ab(detail.options[j].toString());
							btnPanel.add(chkBox);
						} else {
							rdoBtn = new JRadioButton(detail.options[j].toString());
							btnGroup.add(rdoBtn);
							btnPanel.add(rdoBtn);
						}
					}
				} else if (type == 0 || type == 20) {
					compPanel.setLayout(new BorderLayout());
					if (type == 0) {
						// plain description text
						JLabel lblTempDesc = new JLabel();
						if (description.startsWith("<html>")) {
							lblTempDesc.setText(description);
						} else {
							// Plain text is wrapped in html so that carriage returns become line
							// breaks in the label.
							description = m.a.c(description).replaceAll("\r", "<br>");
							lblTempDesc.setText("<html>" + description + "</html>");
						}
						compPanel.add(lblTempDesc, BorderLayout.CENTER);
					} else {
						// multi-line text area
						PollParamDetail detail = parseDetail(description, type);
						final cg txtArea = new cg();
						txtArea.setDocument(new k_2(2048, false));
						txtArea.setLineWrap(true);
						txtArea.setWrapStyleWord(true);
						compPanel.add(new JLabel(detail.description), BorderLayout.NORTH);
						txtArea.setRows(detail.rows);
						JScrollPane scrollPane = new JScrollPane();
						scrollPane.setViewportView(txtArea);
						compPanel.add(scrollPane, BorderLayout.CENTER);
						comp = txtArea;
					}
				}
				// Type 0 rows are display-only text, so they are laid out but never submitted.
				if (type != 0) {
					params.add(new PollParamData(paramId, description, type, comp));
				}
				panel.add(compPanel);
				// Option 1 closes a section with a separator and option 2 closes the page. In both
				// cases the next row gets a 10 pixel top gap, otherwise it gets none.
				if (option == 1) {
					// new section
					compPanel.setBorder(BorderFactory.createEmptyBorder(spacing, 0, 10, 0));
					bM sepPanel = new bM();
					sepPanel.setMinimumSize(new Dimension(0, 2));
					panel.add(sepPanel);
					spacing = 10;
				} else if (option == 2) {
					// new page
					compPanel.setBorder(BorderFactory.createEmptyBorder(spacing, 0, 5, 0));
					// Rows after this one go onto the fresh panel, so the option-2 row is the last
					// one on its page.
					panel = new JPanel();
					panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
					panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
					pageCount++;
					cardPanel.add(panel, "jMainPanel" + Integer.toString(pageCount));
					spacing = 10;
				} else {
					compPanel.setBorder(BorderFactory.createEmptyBorder(spacing, 0, 0, 0));
					spacing = 0;
				}
			} catch (Throwable e) {
				// A row that throws, for example a description missing a carriage-return
				// terminator in parseDetail, is logged and skipped; later rows still load.
				UVCLogger.a(e, "GV_SelectPollParam: " + e,  false);
			}
		}
		rp.close();
		// A single-page form hides Back, and its Next button keeps the Submit label because
		// updateNavigation only relabels when there are several pages.
		backButton.setVisible(pageCount > 1);
		updateNavigation();
		S.a(this, true, true);
		setVisible(true);
		toFront();
	}

	private void updateNavigation() {
		if (pageCount > 1) {
			backButton.setEnabled(currentPage > 0);
			// With 3 pages, pages 0 and 1 show Next and page 2 shows Finish.
			nextButton.setText((currentPage + 1 == pageCount) ? bundle.getString("Finish") : bundle.getString("Next"));
		}
	}

	/**
	 * Parses a CR/LF separated parameter description: caption, row count,
	 * option count and the options themselves.
	 */
	private PollParamDetail parseDetail(String detail, int type) {
		// Text before the first carriage return is ignored. Each later field ends at a carriage
		// return, and the character right after each one is skipped. For example,
		// "X\r\nQ?\r\n3\r\n2\r\nYes\r\nNo\r" gives the caption Q?, 3 rows and the options Yes and
		// No.
		int endPos = detail.indexOf(0x0d);
		int startPos = endPos + 1;
		endPos = detail.indexOf(0x0d, startPos);
		String caption = detail.substring(startPos + 1, endPos);
		// Titled-border types keep the raw caption; all other types get it wrapped in html.
		if (type != 4 && type != 5 && type != 8 && type != 9 &&
				!caption.startsWith("<html>")) {
			caption = "<html>" + caption.replaceAll("\r", "<br>") + "</html>";
		}
		startPos = endPos;
		endPos = detail.indexOf(0x0d, startPos + 1);
		// Row count, used only by type 20 text areas; a non-numeric value throws
		// NumberFormatException up to the catch in a.
		int rows = Integer.parseInt(detail.substring(startPos + 2, endPos));
		startPos = endPos;
		endPos = detail.indexOf(0x0d, startPos + 1);
		// The option count sizes the array, so exactly that many further fields must follow, or
		// indexOf returns -1 and substring throws.
		Object[] options = new Object[Integer.parseInt(detail.substring(startPos + 2, endPos))];
		for (int i = 0; i < options.length; i++) {
			startPos = endPos;
			endPos = detail.indexOf(0x0d, startPos + 1);
			options[i] = detail.substring(startPos + 2, endPos);
		}
		return new PollParamDetail(caption, rows, options);
	}

	private void initComponents() {
		buttonPanel = new JPanel();
		backButton = new JButton();
		nextButton = new JButton();
		cancelButton = new JButton();
		cardPanel = new JPanel();
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				onOpened(e);
			}
			public void windowClosing(WindowEvent e) {
				onClosing(e);
			}
		});
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		backButton.setText(bundle.getString("Back"));
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onBack(evt);
			}
		});
		buttonPanel.add(backButton);
		nextButton.setText(bundle.getString("Submit"));
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onNext(evt);
			}
		});
		buttonPanel.add(nextButton);
		cancelButton.setText(bundle.getString("Cancel"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onCancel(evt);
			}
		});
		buttonPanel.add(cancelButton);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		cardPanel.setLayout(new CardLayout());
		getContentPane().add(cardPanel, BorderLayout.CENTER);
	}

	private void onBack(ActionEvent evt) {
		if (currentPage == 0) {
			return;
		}
		((CardLayout) cardPanel.getLayout()).previous(cardPanel);
		currentPage--;
		updateNavigation();
	}

	private void onOpened(WindowEvent e) {
		// Makes Enter act as Next, Finish or Submit.
		getRootPane().setDefaultButton(nextButton);
		k();
	}

	private void onCancel(ActionEvent evt) {
		doClose(true);
	}

	final void onNext(ActionEvent evt) {
		// Before the last page Next only flips the card; submission happens only from the last
		// page.
		if (currentPage + 1 < pageCount) {
			((CardLayout) cardPanel.getLayout()).next(cardPanel);
			currentPage++;
			updateNavigation();
			return;
		}
		Iterator iterator = params.iterator();
		Object[] values;
		int result;
		RemoteProcedureInterface rp = pool.getRemoteProcedure("GV_NewPollTrx", 4, null);
		PollParamData param;
		while (iterator.hasNext()) {
			param = (PollParamData) iterator.next();
			// The same procedure object is reused for every parameter, so all four inputs are set
			// again before each execution.
			rp.setParamValue(0, pollId);
			rp.setParamValue(1, (short) param.id);
			result = 0;
			String resStr = "";
			if (param.type == 1) {
				result = (((JCheckBox) param.component).isSelected()) ? 1 : 0;
			} else if (param.type == 2) {
				resStr = ((JTextField) param.component).getText();
			} else if (param.type == 3) {
				result = ((JComboBox) param.component).getSelectedIndex();
			} else if (param.type >= 4 && param.type <= 7) {
				// index of the selected radio button, -1 if none
				result = -1;
				values = ((JPanel) param.component).getComponents();
				for (int i = 0; i < values.length; i++) {
					if (values[i] instanceof JRadioButton &&
							((JRadioButton) values[i]).isSelected()) {
						// The button panel holds only the buttons, so the component index equals
						// the option index.
						result = i;
						break;
					}
				}
			} else if (param.type == 20) {
				resStr = ((JTextArea) param.component).getText();
			} else {
				// bit mask of the selected check boxes
				values = ((JPanel) param.component).getComponents();
				for (int i = 0; i < values.length; i++) {
					if (values[i] instanceof JCheckBox &&
							((JCheckBox) values[i]).isSelected()) {
						// Bit i stands for option i; for example, checking the first and third
						// options gives 1 | 4 = 5.
						result = result | (1 << i);
					}
				}
			}
			// Each parameter sends both an integer and a text value; text types send 0, and the
			// others send an empty string.
			rp.setParamValue(2, result);
			rp.setParamValue(3, resStr);
			rp.executeSql(2);
		}
		rp.close();
		doClose(false);
	}

	/**
	 * Cancel, window closing and a finished submission all end here; the flag does not change
	 * anything, since each path just disposes the frame.
	 */
	public void doClose(boolean doCancel) {
		dispose();
	}

	private void onClosing(WindowEvent evt) {
		doClose(true);
	}

	/**
	 * Fields parsed from a parameter description by parseDetail: caption, text-area rows and
	 * choice labels.
	 */
	static class PollParamDetail {
		String description;
		int rows;
		Object[] options;

		PollParamDetail(String description, int rows, Object[] options) {
			this.description = description;
			this.rows = rows;
			this.options = options;
		}
	}

	/**
	 * Links a submitted parameter id and type code to the widget onNext reads its answer from.
	 */
	static class PollParamData {
		int id;
		String description;
		int type;
		JComponent component;

		PollParamData(int id, String description, int type, JComponent component) {
			this.id = id;
			this.description = description;
			this.type = type;
			this.component = component;
		}
	}

// Variables declaration - do not modify
	private javax.swing.JPanel buttonPanel;
	private javax.swing.JButton backButton;
	private javax.swing.JButton nextButton;
	private javax.swing.JButton cancelButton;
	private javax.swing.JPanel cardPanel;
// End of variables declaration
}
