package gameclient;

public class ScriptSource extends Task {
	
	public Node[] children;
	
	public int timeout;
	
	public void dispatch(int oldX, int oldY, int oldWidth, int oldHeight, int newX, int newY, int newWidth, int newHeight, int overrideWidth, int overrideHeight) {
		Model resolvedInputSource = resolveSource();
		if (resolvedInputSource != null) {
			timeout = resolvedInputSource.timeout;
			resolvedInputSource.dispatch(oldX, oldY, oldWidth, oldHeight, newX, newY, newWidth, newHeight, overrideWidth, overrideHeight);
		}
	}
	
	public Model resolveSource() {
		return null;
	}
	
	{
		timeout = 1000;
	}
}
