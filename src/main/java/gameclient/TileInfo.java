/*
 * Plain holder of tile fields, with no behaviour of its own.
 */
package gameclient;

public final class TileInfo {

	public TileOwner owner;
	public byte flags;
	public int originX, originY, width, height, count, weight, rotation;

}
