import Polls.PollInterface;
import Polls.SimplePollFrame;

import com.uvc.services.GlobalPool;

import javax.swing.SwingUtilities;

/**
 * Opens poll 1 the way the host would, on an in-memory database that holds the example poll.
 */
public class PollExample {
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				GlobalPool pool = new GlobalPool("jdbc:hsqldb:mem:polls");
				pool.runScript("example/poll.sql");
				PollInterface poll = new SimplePollFrame();
				poll.a(pool, 1, "Customer survey", 0, "", false);
			}
		});
	}
}
