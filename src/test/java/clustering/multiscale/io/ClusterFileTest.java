/*
 * Writes a small cluster tree to a file with the writer component and reads it back with the
 * reader component, driving both only through their editors' Swing controls. enter() fills the
 * file name field and clicks a load option by its label, and read() checks that the output keeps
 * the path it came from. assertSameTree() compares trees down to a chosen depth. Blank names and a
 * missing file must fail with IOException.
 */
package clustering.multiscale.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import datamining.clustering.multiscale.MultiscaleClusterData;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vispipelinebasics.interfaces.AbstractParametersView;

class ClusterFileTest {

    /**
     * JUnit gives each test a fresh folder and removes it afterwards, so written files never carry
     * over between tests.
     */
    @TempDir
    File folder;

    /**
     * The first member is the only medoid, so members must not be empty.
     */
    private static MultiscaleClusterData cluster(Integer... members) {
        return new MultiscaleClusterData(List.of(members), List.of(members[0]));
    }

    /**
     * A root over rows 0 to 5 with two top-level clusters, the first split again in two.
     */
    private static MultiscaleClusterData tree() {
        MultiscaleClusterData root = cluster(0, 1, 2, 3, 4, 5);
        MultiscaleClusterData first = cluster(0, 1, 2, 3);
        first.getSubClusters().add(cluster(0, 1));
        first.getSubClusters().add(cluster(2, 3));
        root.getSubClusters().add(first);
        root.getSubClusters().add(cluster(4, 5));
        return root;
    }

    /**
     * Asserts that the trees hold the same clusters down to the given depth.
     */
    private static void assertSameTree(MultiscaleClusterData expected, MultiscaleClusterData actual, int depth) {
        assertEquals(expected.getMembers(), actual.getMembers());
        assertEquals(expected.getMedoids(), actual.getMedoids());
        // At depth 0 the actual cluster must have no sub-clusters even where the expected one has
        // some; Integer.MAX_VALUE therefore compares the whole tree, while 1 compares the root and
        // its direct children, whose own children must be absent.
        assertEquals(depth == 0 ? 0 : expected.getSubClusters().size(), actual.getSubClusters().size());
        for (int i = 0; i < actual.getSubClusters().size(); i++) {
            assertSameTree(expected.getSubClusters().get(i), actual.getSubClusters().get(i), depth - 1);
        }
    }

    /**
     * Types the name into the editor's file name field and, where it has them, clicks the load
     * button with the given text.
     */
    private static void enter(AbstractParametersView editor, String name, String load) {
        // Every text field gets the name; a null load text matches no button, since equals(null)
        // is false, so for the writer only the name is set.
        for (Component component : editor.getComponents()) {
            if (component instanceof JTextField) {
                ((JTextField) component).setText(name);
            } else if (component instanceof JRadioButton && ((JRadioButton) component).getText().equals(load)) {
                ((JRadioButton) component).doClick();
            }
        }
    }

    private MultiscaleClusterData read(String path, String load) throws IOException {
        MultiscaleClusteringReaderComp reader = new MultiscaleClusteringReaderComp();
        enter(reader.getParametersEditor(), path, load);
        reader.getParametersEditor().finished();
        reader.execute();
        // The reader must record the path it loaded from.
        assertEquals(path, reader.output().getClusterFilePath());
        return reader.output();
    }

    @Test
    void writtenTreeReadsBackWholeOrWithoutDeeperSubClusters() throws IOException {
        String path = new File(folder, "tree.clus").getPath();
        MultiscaleClusteringWriterComp writer = new MultiscaleClusteringWriterComp();
        enter(writer.getParametersEditor(), path, null);
        writer.getParametersEditor().finished();
        writer.input(tree());
        writer.execute();

        assertTrue(new File(path).isFile());
        assertSameTree(tree(), read(path, "Full cluster load"), Integer.MAX_VALUE);
        // "Multiscale load" must keep the top level but leave the first cluster's two sub-clusters
        // unread.
        assertSameTree(tree(), read(path, "Multiscale load"), 1);
    }

    @Test
    void blankNamesAreRefused() {
        AbstractParametersView[] editors = {new MultiscaleClusteringWriterComp().getParametersEditor(),
            new MultiscaleClusteringReaderComp().getParametersEditor()};
        for (AbstractParametersView editor : editors) {
            // Two spaces count as blank: finished() must refuse them in both editors with this
            // exact message.
            enter(editor, "  ", null);
            IOException refused = assertThrows(IOException.class, editor::finished);
            assertEquals("A cluster file name must be provided.", refused.getMessage());
        }
    }

    @Test
    void missingFileFails() {
        MultiscaleClusteringReaderComp reader = new MultiscaleClusteringReaderComp();
        // The name is set on the component directly, with no editor, and execute() must fail on a
        // file that does not exist.
        reader.setFileName(new File(folder, "missing.clus").getPath());
        assertThrows(IOException.class, reader::execute);
    }
}
