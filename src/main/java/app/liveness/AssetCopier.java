/*
 * Copies the two bundled model assets, a face cascade XML and a binary model, from the APK assets
 * into a folder on disk under their own names. copyModels runs copyAssetFile once for each name. A
 * copy is skipped when the target file already exists, so an existing file is never refreshed. A
 * failed copy is logged and any partial target file is deleted, so a later call starts from
 * scratch.
 */
package app.liveness;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetCopier {
    public static String faceCascadeFileName = "haarcascade_frontalface_alt2.xml";
    public static String modelFileName = "model.bin";

    /**
     * The asset name and the target file name are the same for both files, so assets are looked up
     * at the root of the assets folder.
     */
    public static void copyModels(Context context, String modelsFolder) {
        String xmlFileName = faceCascadeFileName;
        copyAssetFile(context, xmlFileName, modelsFolder, xmlFileName);
        String binFileName = modelFileName;
        copyAssetFile(context, binFileName, modelsFolder, binFileName);
    }

    /**
     * Returns false, not an exception, when the path cannot be checked.
     */
    public static boolean fileExists(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void copyAssetFile(
            Context context, String fromFileName, String toFolder, String toFileName) {
        // mkdir creates only the last folder level, so the parent of toFolder must already exist.
        String abpath = toFolder + "/" + toFileName;
        File toFolderFile = new File(toFolder);
        if (!toFolderFile.exists()) {
            toFolderFile.mkdir();
        }

        File toFile = new File(abpath);

        try {
            // An existing file, including an empty one, counts as already copied.
            if (!toFile.exists()) {

                try (InputStream myInput = context.getResources().getAssets().open(fromFileName);
                        OutputStream myOutput = new FileOutputStream(abpath)) {
                    byte[] buffer = new byte[1024 * 7];
                    int length;
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }

                    myOutput.close();
                    myInput.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a half-written file so that the exists check above does not treat it as
            // complete next time.
            toFile.delete();
        }
    }
}
