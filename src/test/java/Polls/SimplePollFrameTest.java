/*
 * Drives SimplePollFrame as a host would: each test inserts POLL_PARAM rows for poll 7, opens the
 * frame through PollInterface.a on a fresh in-memory HSQLDB database, finds controls by walking
 * the component tree by type, clicks the buttons and reads POLL_TRX back over a second JDBC
 * connection. The asserts fix the behaviour: the row type picks the control, an option of 2 ends a
 * page after its row, only the last button saves, and Cancel saves nothing.
 */
package Polls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uvc.services.GlobalPool;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Opens polls through SimplePollFrame as a host does, on an HSQLDB database of each test's own.
 */
public class SimplePollFrameTest {
	/**
	 * Raised per test so each gets a new database name; HSQLDB in-memory databases of one name are
	 * shared within the JVM, so rows would carry over between tests.
	 */
	private static int dbCount;
	private GlobalPool pool;
	private Connection connection;
	private SimplePollFrame frame;
	private JButton back, next, cancel;

	@Before
	public void setUp() throws Exception {
		String url = "jdbc:hsqldb:mem:poll" + (++dbCount);
		pool = new GlobalPool(url);
		// Reaches the same in-memory database the pool built the schema in, so tests can insert
		// rows before open() and read answers after.
		connection = DriverManager.getConnection(url, "SA", "");
	}

	@After
	public void tearDown() throws Exception {
		// Every test calls open(), so frame is set here.
		frame.dispose();
		connection.close();
	}

	/**
	 * Adds one POLL_PARAM row for poll 7; rowId fills both the second and third columns, then
	 * desc, type and option follow.
	 */
	private void row(int rowId, String desc, int type, int option) throws Exception {
		PreparedStatement insert = connection.prepareStatement("INSERT INTO POLL_PARAM VALUES (7, ?, ?, ?, ?, ?)");
		insert.setInt(1, rowId);
		insert.setInt(2, rowId);
		insert.setString(3, desc);
		insert.setInt(4, type);
		insert.setInt(5, option);
		insert.executeUpdate();
	}

	private void open() {
		frame = new SimplePollFrame();
		((PollInterface) frame).a(pool, 7, "Survey", 0, "", false);
		// The button panel comes first in the content pane: Back, Next, Cancel.
		List<JButton> buttons = all(frame.getContentPane(), JButton.class);
		back = buttons.get(0);
		next = buttons.get(1);
		cancel = buttons.get(2);
	}

	/**
	 * Depth-first with a match before its children, so lists follow nesting and add order, which
	 * the tests' indexes rely on; every JComponent is a Container, so controls such as a combo
	 * box, whose arrow is a JButton, are searched too.
	 */
	private static <T> List<T> all(Container parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(all((Container) c, type));
			}
		}
		return found;
	}

	/**
	 * Each child of the card panel is one page, so its component count is the page count and the
	 * visible child is the current page.
	 */
	private JPanel cards() {
		for (JPanel panel : all(frame.getContentPane(), JPanel.class)) {
			if (panel.getLayout() instanceof CardLayout) {
				return panel;
			}
		}
		throw new AssertionError("no card panel");
	}

	/**
	 * Rows come as poll,row,result,text; in ROW_ID order, so an empty string means nothing was
	 * saved; a row saved without text ends in an empty field, as in 7,2,1,;.
	 */
	private String answers() throws Exception {
		ResultSet rs = connection.createStatement().executeQuery(
				"SELECT POLL_ID, ROW_ID, RESULT, RESULT_TEXT FROM POLL_TRX ORDER BY ROW_ID");
		String text = "";
		while (rs.next()) {
			text += rs.getInt(1) + "," + rs.getInt(2) + "," + rs.getInt(3) + "," + rs.getString(4) + ";";
		}
		return text;
	}

	@Test
	public void opensOneCardPerPageWithEachRowType() throws Exception {
		// Two pages: option 2 on row 3 ends the first. Question rows are CR LF lines: Q, caption,
		// a number that type 20 takes as its text area's row count, the choice count, then the
		// choices.
		row(1, "Agree", 1, 0);
		row(2, "Name", 2, 1);
		row(3, "Q\r\nColour\r\n0\r\n2\r\nRed\r\nBlue\r\n", 3, 2);
		row(4, "Q\r\nRating\r\n0\r\n2\r\nGood\r\nPoor\r\n", 4, 0);
		row(5, "Q\r\nServices\r\n0\r\n3\r\nA\r\nB\r\nC\r\n", 10, 0);
		row(6, "Q\r\nComments\r\n3\r\n0\r\n", 20, 0);
		open();
		assertEquals("Survey", frame.getTitle());
		JPanel cards = cards();
		assertEquals(2, cards.getComponentCount());
		// Four: the type 1 row's box, then one per choice of the type 10 row.
		List<JCheckBox> checkBoxes = all(cards, JCheckBox.class);
		assertEquals("Agree", checkBoxes.get(0).getText());
		assertEquals(4, checkBoxes.size());
		assertEquals(1, all(cards, JTextField.class).size());
		JComboBox combo = all(cards, JComboBox.class).get(0);
		assertEquals(2, combo.getItemCount());
		assertEquals("Blue", combo.getItemAt(1));
		List<JRadioButton> radios = all(cards, JRadioButton.class);
		assertEquals("Poor", radios.get(1).getText());
		assertEquals(2, radios.size());
		// types 4, 5, 8 and 9 put their caption on the border, the others in an HTML label
		TitledBorder title = (TitledBorder) ((CompoundBorder) ((JPanel) radios.get(0).getParent()).getBorder()).getOutsideBorder();
		assertEquals("Rating", title.getTitle());
		List<String> labels = new ArrayList<String>();
		for (JLabel label : all(cards, JLabel.class)) {
			labels.add(label.getText());
		}
		assertTrue(labels.toString(), labels.contains("<html>Colour</html>"));
		assertTrue(labels.toString(), labels.contains("<html>Services</html>"));
		assertEquals(3, all(cards, JTextArea.class).get(0).getRows());
	}

	@Test
	public void nextAndBackTurnPages() throws Exception {
		// Option 2 on rows 1 and 2 ends a page after each, giving three pages.
		row(1, "First", 1, 2);
		row(2, "Second", 1, 2);
		row(3, "Third", 1, 0);
		open();
		JPanel cards = cards();
		assertTrue(back.isVisible());
		assertFalse(back.isEnabled());
		assertEquals("Next >", next.getText());
		next.doClick();
		assertTrue(cards.getComponent(1).isVisible());
		assertTrue(back.isEnabled());
		assertEquals("Next >", next.getText());
		next.doClick();
		assertTrue(cards.getComponent(2).isVisible());
		assertEquals("Finish", next.getText());
		back.doClick();
		back.doClick();
		assertTrue(cards.getComponent(0).isVisible());
		assertFalse(back.isEnabled());
		assertEquals("", answers());
	}

	@Test
	public void onePageHidesBackAndSubmits() throws Exception {
		// With one page Back is hidden and the last button reads Submit, not Finish.
		row(1, "Only", 1, 0);
		open();
		assertFalse(back.isVisible());
		assertEquals("Submit", next.getText());
	}

	@Test
	public void submitSavesEveryAnswerAndCloses() throws Exception {
		row(1, "Welcome", 0, 0);
		row(2, "Agree", 1, 0);
		row(3, "Name", 2, 0);
		row(4, "Q\r\nColour\r\n0\r\n3\r\nRed\r\nGreen\r\nBlue\r\n", 3, 0);
		row(5, "Q\r\nRating\r\n0\r\n2\r\nGood\r\nPoor\r\n", 5, 0);
		row(6, "Q\r\nUnanswered\r\n0\r\n2\r\nGood\r\nPoor\r\n", 6, 0);
		row(7, "Q\r\nServices\r\n0\r\n3\r\nA\r\nB\r\nC\r\n", 9, 0);
		row(8, "Q\r\nComments\r\n2\r\n0\r\n", 20, 0);
		open();
		JPanel cards = cards();
		// In tree order: row 2's box, then A, B and C of row 7.
		List<JCheckBox> checkBoxes = all(cards, JCheckBox.class);
		checkBoxes.get(0).setSelected(true);
		checkBoxes.get(1).setSelected(true);
		checkBoxes.get(3).setSelected(true);
		all(cards, JTextField.class).get(0).setText("Ann");
		all(cards, JComboBox.class).get(0).setSelectedIndex(2);
		all(cards, JRadioButton.class).get(1).setSelected(true);
		all(cards, JTextArea.class).get(0).setText("More <please>");
		next.doClick();
		// Row 1 saves nothing; a check box saves 1; a text row 0 plus its raw text; a combo or
		// radio group its selected index, or -1 with none picked; type 9 a bit mask of its boxes,
		// so A and C give 1 + 4 = 5.
		assertEquals("7,2,1,;7,3,0,Ann;7,4,2,;7,5,1,;7,6,-1,;7,7,5,;7,8,0,More <please>;", answers());
		// Not displayable means submitting disposed the frame.
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void cancelSavesNothingAndCloses() throws Exception {
		row(1, "Agree", 1, 0);
		open();
		all(cards(), JCheckBox.class).get(0).setSelected(true);
		cancel.doClick();
		assertFalse(frame.isDisplayable());
		assertEquals("", answers());
	}

	@Test
	public void malformedRowIsSkipped() throws Exception {
		row(1, "Before", 1, 0);
		// The last choice ends in LF instead of CR LF, so this row gets no control and no answer,
		// while rows 1 and 3 still do.
		row(2, "Q\r\nColour\r\n0\r\n1\r\nRed\n", 3, 0);
		row(3, "After", 1, 0);
		open();
		assertEquals(0, all(cards(), JComboBox.class).size());
		assertEquals(2, all(cards(), JCheckBox.class).size());
		next.doClick();
		assertEquals("7,1,0,;7,3,0,;", answers());
	}

	@Test
	public void plainTextShowsMarkupCharactersAndLineBreaks() throws Exception {
		// Type 0 text is escaped for HTML and each CR LF becomes <br> plus LF inside <html> tags.
		row(1, "a < b & c > d\r\nnext", 0, 0);
		open();
		assertEquals("<html>a &lt; b &amp; c &gt; d<br>\nnext</html>", all(cards(), JLabel.class).get(0).getText());
	}
}
