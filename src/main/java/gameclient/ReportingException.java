/*
 * Checked exception whose printStackTrace only defers to Exception's own.
 */
package gameclient;

public final class ReportingException extends Exception {
		private static final long serialVersionUID = 1L;

		@Override
		public void printStackTrace() {
			super.printStackTrace();
		}

	}
