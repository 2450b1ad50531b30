package example;

import clustering.MultiDimClusteringComp;
import clustering.multiscale.MultiscaleClusteringComp;
import clustering.multiscale.io.MultiscaleClusteringReaderComp;
import clustering.multiscale.io.MultiscaleClusteringWriterComp;
import clustering.pack.ClusterPackComp;

import datamining.clustering.multiscale.MultiscaleClusterData;
import datamining.clustering.pack.ClusterPack;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import matrix.AbstractMatrix;
import matrix.DenseMatrix;

import vispipelinebasics.annotations.VisComponent;
import vispipelinebasics.interfaces.AbstractComponent;
import vispipelinebasics.interfaces.AbstractParametersView;

/**
 * Stand-in for the pipeline host: the example start. It runs the five clustering components in a
 * row on a points file, each as the host does it (editor, finished(), execute()), and prints what
 * each gives. Usage: PipelineExample POINTS_FILE CLUSTER_FILE
 */
public class PipelineExample {

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("Usage: PipelineExample POINTS_FILE CLUSTER_FILE");
            System.exit(2);
        }
        AbstractMatrix points = new DenseMatrix();
        points.load(args[0]);

        MultiDimClusteringComp multiDim = new MultiDimClusteringComp();
        multiDim.setPointsFileName(args[0]);
        run(multiDim);
        for (int i = 0; i < multiDim.output().getRowCount(); i++) {
            System.out.println("  " + multiDim.output().getId(i) + ": class " + multiDim.output().getClassData(i));
        }

        MultiscaleClusteringComp multiscale = new MultiscaleClusteringComp();
        multiscale.input(points);
        run(multiscale);
        printTree(multiscale.output());

        MultiscaleClusteringWriterComp writer = new MultiscaleClusteringWriterComp();
        writer.input(multiscale.output());
        writer.setFileName(args[1]);
        run(writer);
        System.out.println("  written to " + writer.getFileName());

        MultiscaleClusteringReaderComp reader = new MultiscaleClusteringReaderComp();
        reader.setFileName(args[1]);
        run(reader);
        printTree(reader.output());

        ClusterPackComp pack = new ClusterPackComp();
        pack.input(points);
        run(pack);
        ClusterPack clusterPack = pack.output();
        for (String name : clusterPack.getClusterNameList()) {
            System.out.println("  " + name + ": " + clusterPack.getClusterDataMap().get(name).getSubClusters().size() + " clusters");
        }
    }

    /**
     * Shows the component's editor in a modal OK/Cancel dialog until finished() accepts its values
     * or the user cancels, then executes the component. The dialog is packed again whenever the
     * editor shows or hides a control. Without a display finished() is called directly.
     */
    private static void run(AbstractComponent comp) throws IOException {
        String name = comp.getClass().getAnnotation(VisComponent.class).name();
        System.out.println(name + ":");
        AbstractParametersView editor = comp.getParametersEditor();
        if (GraphicsEnvironment.isHeadless()) {
            editor.finished();
        } else {
            ComponentListener refit = new ComponentAdapter() {
                @Override
                public void componentShown(ComponentEvent e) {
                    fit(e.getComponent());
                }

                @Override
                public void componentHidden(ComponentEvent e) {
                    fit(e.getComponent());
                }
            };
            listenToAll(editor, refit);
            while (showDialog(editor, name) == JOptionPane.OK_OPTION) {
                try {
                    editor.finished();
                    break;
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        comp.execute();
    }

    /**
     * Shows the editor in a resizable modal OK/Cancel dialog and returns the option chosen.
     */
    private static int showDialog(AbstractParametersView editor, String name) {
        JOptionPane pane = new JOptionPane(editor, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = pane.createDialog(null, name);
        dialog.setResizable(true);
        dialog.setVisible(true);
        dialog.dispose();
        Object value = pane.getValue();
        return value instanceof Integer ? (Integer) value : JOptionPane.CLOSED_OPTION;
    }

    /**
     * Adds the listener to the component and to every component inside it.
     */
    private static void listenToAll(Component comp, ComponentListener listener) {
        comp.addComponentListener(listener);
        if (comp instanceof Container) {
            for (Component child : ((Container) comp).getComponents()) {
                listenToAll(child, listener);
            }
        }
    }

    /**
     * Packs the window that holds the component, so that it fits the controls the editor now shows.
     */
    private static void fit(Component comp) {
        Window window = SwingUtilities.getWindowAncestor(comp);
        if (window != null) {
            window.pack();
        }
    }

    /**
     * Prints each cluster's size, medoids and number of sub-clusters, level by level.
     */
    private static void printTree(MultiscaleClusterData root) {
        List<MultiscaleClusterData> level = root.getSubClusters();
        for (int depth = 1; !level.isEmpty(); depth++) {
            System.out.println("  level " + depth + ":");
            List<MultiscaleClusterData> next = new ArrayList<MultiscaleClusterData>();
            for (MultiscaleClusterData cluster : level) {
                System.out.println("    size " + cluster.getMembers().size() + ", medoids " + cluster.getMedoids()
                        + ", " + cluster.getSubClusters().size() + " sub-clusters");
                next.addAll(cluster.getSubClusters());
            }
            level = next;
        }
    }
}
