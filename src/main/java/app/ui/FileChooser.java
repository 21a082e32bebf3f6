/*
 * Shows file dialogs through one shared JFileChooser, which keeps its last directory between
 * calls. chooseFile limits the list to a single extension and returns an absolute path, or null on
 * cancel or for a mode that is neither open nor save.
 */
package app.ui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

import language.Language;

public class FileChooser {
    private static JFileChooser chooser = new JFileChooser();

    static {
        chooser.setMultiSelectionEnabled(false);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    }

    public static String chooseFile(JFrame parent, int mode, String extension) {
        String desc = Language.translate("filechooser.desc." + extension);
        // Clears the previous call's filter so filters for different extensions do not pile up.
        chooser.resetChoosableFileFilters();
        chooser.addChoosableFileFilter(new FileNameExtensionFilter(desc, extension));

        int result = JFileChooser.CANCEL_OPTION;
        if (mode == JFileChooser.OPEN_DIALOG) {
            result = chooser.showOpenDialog(parent);
        } else if (mode == JFileChooser.SAVE_DIALOG) {
            result = chooser.showSaveDialog(parent);
        }
        if (result != JFileChooser.APPROVE_OPTION) {
            return null;
        }

        File file = chooser.getSelectedFile();
        String path = file.getAbsolutePath();
        if (mode == JFileChooser.SAVE_DIALOG) {
            // The extension is added only when the name has no dot: "setup" becomes "setup.prj"
            // for extension "prj", while "my.setup" stays unchanged.
            if (file.getName().lastIndexOf('.') == -1) {
                path += "." + extension;
            }
        }
        return path;
    }

    public static boolean confirmOverwrite(JFrame parent) {
        return Messages.confirm(parent, "dialog.files.title",
            "dialog.files.overwrite");
    }
}
