package Polls;

import com.uvc.services.GlobalPoolInterface;

/**
 * What the host calls to open a poll form and to close it.
 */
public interface PollInterface {
	/** Shows poll pollId, titled desc, read and saved through the host's pool. */
	void a(GlobalPoolInterface iPool, int pollId, String desc, int logId,
		   String apprStatus, boolean allowSaveOutletId);

	void doClose(boolean doCancel);
}
