package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Renames a log file for the rolling policies, creating the target's folders; where the plain
 * rename fails (e.g. across file systems) the file is copied and the source deleted.
 */
public class FileRenamer extends ContextAwareBase2 {

    public void rename(String src, String target) throws RolloverException {
        if (src.equals(target)) {
            addWarn("Source and target files are the same [" + src + "]. Skipping.");
            return;
        }
        File srcFile = new File(src);
        if (!srcFile.exists()) {
            addWarn("File [" + src + "] does not exist. Could not rename it.");
            return;
        }
        File targetFile = new File(target);
        if (!FileUtil2.createParentDirs(targetFile)) {
            throw new RolloverException("Failed to create parent directories for [" + targetFile.getAbsolutePath() + "]", null);
        }
        addInfo("Renaming file [" + srcFile + "] to [" + targetFile + "]");
        if (srcFile.renameTo(targetFile)) {
            return;
        }
        addWarn("Failed to rename file [" + srcFile + "] to [" + targetFile + "]; copying instead.");
        try (InputStream in = new FileInputStream(srcFile); OutputStream out = new FileOutputStream(targetFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new RolloverException("Failed to copy [" + src + "] to [" + target + "]", e);
        }
        if (!srcFile.delete()) {
            addWarn("Could not delete " + src);
        }
    }
}
