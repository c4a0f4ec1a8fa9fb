/*
 * Cuts an image into a rows-by-columns grid of Point2 tiles in row-major order, recording each
 * tile's offset in the source.
 */
package gameclient;

public final class ImageSplitter {
    public static Point2[] split(Point2 image, int rows, int columns) {
        boolean flowFlag = CacheVerifier.flowFlag;
        int total = rows * columns;
        // Integer division drops remainders: 100 pixels over 3 columns gives 33-pixel tiles,
        // leaving the last column uncovered.
        int blockWidth = image.width / columns;
        int blockHeight = image.height / rows;
        int index = 0;
        Point2[] splits = new Point2[total];
        blocks : for (int row = 0; row < rows; ++row) {
            for (int column = 0; column < columns; ++column) {
                if (flowFlag) break blocks;
                // Tiles are cut 2 pixels taller unless the source is 715 high.
                splits[index] = new Point2(image.getImage().getSubimage(column * blockWidth, row * blockHeight, blockWidth, blockHeight + (image.height == 715 ? 0 : 2)), blockWidth, blockHeight + 2);
                splits[index].offsetX = column * blockWidth;
                splits[index].offsetY = row * blockHeight;
                ++index;
            }
        }
        if (Settings.enabled) {
            CacheVerifier.flowFlag = !flowFlag;
        }
        return splits;
    }
}
