/*
 * Task that forwards a ten-value dispatch to the model returned by resolveSource, copying that
 * model's timeout first. The base resolveSource returns null, so only subclasses that override it
 * dispatch anything.
 */
package gameclient;

public class ScriptSource extends Task {
	
	public Node[] children;
	
	public int timeout;
	
	public void dispatch(int oldX, int oldY, int oldWidth, int oldHeight, int newX, int newY, int newWidth, int newHeight, int overrideWidth, int overrideHeight) {
		Model model = resolveSource();
		if (model != null) {
			timeout = model.timeout;
			model.dispatch(oldX, oldY, oldWidth, oldHeight, newX, newY, newWidth, newHeight, overrideWidth, overrideHeight);
		}
	}
	
	public Model resolveSource() {
		return null;
	}
	
	{
		// The instance initializer runs before any constructor body, so each source starts with a
		// timeout of 1000 until a dispatch copies the model's.
		timeout = 1000;
	}
}
