/*
 * Item-backed source that resolves its model from the item definition for itemId, using amount.
 */
package gameclient;

public final class ScriptedSource extends ScriptSource {
	
	public int itemId;
	
	public int groupId;
	
	public int kind;
	
	public long amount;
	
	@Override
	public final Model resolveSource() {
		return ItemDefinition.forId(itemId).resolve(amount, null);
	}
}
