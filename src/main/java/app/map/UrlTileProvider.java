package app.map;

import app.annotation.Nullable2;
import app.signin.Preconditions;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** A tile provider that downloads each tile from a URL. */
public abstract class UrlTileProvider implements TileProvider {

    public final int tileWidth;
    public final int tileHeight;

    /**
     * Creates a tile provider with the specified tile size.
     *
     * @param width The width of the tile.
     * @param height The height of the tile.
     */
    public UrlTileProvider(int width, int height) {
        this.tileWidth = width;
        this.tileHeight = height;
    }

    @Nullable2
    public abstract URL getTileUrl(int x, int y, int zoomLevel);

    @Override
    @Nullable2
    public final Tile getTile(int x, int y, int zoomLevel) {
        URL tileProviderUrl = getTileUrl(x, y, zoomLevel);
        // A null URL means no tile exists here and gives NO_TILE. A download failure gives null
        // instead.
        if (tileProviderUrl == null) {
            return TileProvider.NO_TILE;
        }
        try (InputStream inputStream = tileProviderUrl.openConnection().getInputStream()) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Preconditions.checkNotNull(inputStream, "from must not be null.");
            // The response is read in 4096-byte chunks until read returns -1. Only the bytes
            // actually read are copied.
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    // The tile size comes from the constructor and is not checked against the
                    // downloaded data.
                    return new Tile(tileWidth, tileHeight, outputStream.toByteArray());
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Any IOException from connecting or reading gives null rather than NO_TILE.
            return null;
        }
    }
}
