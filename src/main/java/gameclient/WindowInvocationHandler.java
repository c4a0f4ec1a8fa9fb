/*
 * Turns every method call on the proxy into a layout followed by a repaint of one stored window.
 */
package gameclient;

import java.awt.Window;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Handles the calls made on the proxy listener that GameWindow.configureWindow installs: every
 * event lays the window out and repaints it.
 */
class WindowInvocationHandler implements InvocationHandler {

	final Window window;

	WindowInvocationHandler(Window window) {
		this.window = window;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		window.validate();
		window.repaint();
		return null;
	}
}
