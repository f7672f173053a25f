/*
 * Resolves one of seven app-private image directories for an ImageStorage, chosen by the index
 * given at construction, and creates it on demand. Each instance is a no-argument function, so the
 * lookup and creation happen only when invoke runs. Indexes 0 to 4 sit under the context's files
 * directory; 5 and every other value sit under its cache directory.
 */
package app.imagecache;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class CacheDirectoryProvider implements Function0 {
    /**
     * Any value outside 0 to 5, including a negative one, selects share_cards.
     */
    public final int index;
    public final ImageStorage owner;

    public CacheDirectoryProvider(ImageStorage imageStorage, int i) {
        this.index = i;
        this.owner = imageStorage;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                File file = new File(this.owner.context.getFilesDir(), "wardrobe");
                // The mkdirs result is ignored, so an existing directory and a failed creation
                // both return the same File.
                file.mkdirs();
                return file;
            }
            case 1: {
                File file = new File(this.owner.context.getFilesDir(), "profile");
                file.mkdirs();
                return file;
            }
            case 2: {
                File file = new File(this.owner.context.getFilesDir(), "tryon_cache");
                file.mkdirs();
                return file;
            }
            case 3: {
                File file = new File(this.owner.context.getFilesDir(), "mirror_checks");
                file.mkdirs();
                return file;
            }
            case 4: {
                File file = new File(this.owner.context.getFilesDir(), "hairstyles");
                file.mkdirs();
                return file;
            }
            case 5: {
                File file = new File(this.owner.context.getCacheDir(), "camera_temp");
                file.mkdirs();
                return file;
            }
            default: {
                File file = new File(this.owner.context.getCacheDir(), "share_cards");
                file.mkdirs();
                return file;
            }
        }
    }
}
