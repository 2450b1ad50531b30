/*
 * Swing form for choosing the file that the writer component saves to. The constructor builds the
 * widgets, links the component and calls reset to show its current file name. The Search button
 * fills the text field from a save dialog. finished copies the text to the component only if it is
 * not blank.
 */
package clustering.multiscale.io;

import clustering.multiscale.util.ClusterMultipleFilter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import vispipelinebasics.interfaces.AbstractParametersView;

import visualizationbasics.util.PropertiesManager;
import visualizationbasics.util.SaveDialog;

public class MultiscaleClusteringWriterParamView extends AbstractParametersView {

    /**
     * The component whose file name this form shows in reset and sets in finished.
     */
    private MultiscaleClusteringWriterComp comp;
    // Variables declaration - do not modify
    private JTextField clusterTextField;
    private ButtonGroup loadButtonGroup;
    
    private JButton matrixButton;
    private JLabel matrixLabel;

    // End of variables declaration
    /**
     * Creates new form
     *
     * @param comp
     */
    public MultiscaleClusteringWriterParamView(MultiscaleClusteringWriterComp comp) {
        initComponents();
        this.comp = comp;
        // Must come after initComponents and the comp assignment, since reset reads both.
        reset();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        loadButtonGroup = new ButtonGroup();
        matrixLabel = new JLabel();
        clusterTextField = new JTextField();
        matrixButton = new JButton();

        setBorder(BorderFactory.createTitledBorder("Cluster File Writer"));
        setLayout(new GridBagLayout());

        matrixLabel.setText("File name");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(matrixLabel, gridBagConstraints);

        clusterTextField.setColumns(35);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(clusterTextField, gridBagConstraints);

        matrixButton.setText("Search...");
        matrixButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                matrixButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(matrixButton, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void matrixButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_matrixButtonActionPerformed
        try {
            PropertiesManager spm = PropertiesManager.getInstance("basics.properties");
            // The suggested name is built from the filter's extension: "clusterList." + "clus"
            // gives clusterList.clus.
            int result = SaveDialog.showSaveDialog(spm, new ClusterMultipleFilter(), this, "clusterList." + ClusterMultipleFilter.CLUSTER_EXT);

            // Cancelling the dialog leaves the text field unchanged.
            if (result == JFileChooser.APPROVE_OPTION) {
                String filename = SaveDialog.getFilename();
                clusterTextField.setText(filename);
            }
        } catch (IOException ex) {
            // An IOException from the properties or the dialog is only logged, and the form stays
            // as it was.
            Logger.getLogger(MultiscaleClusteringWriterParamView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_matrixButtonActionPerformed

    @Override
    public void reset() {
        // Shows the component's stored name, which starts as an empty string.
        clusterTextField.setText(comp.getFileName());
    }

    @Override
    public void finished() throws IOException {
        // The blank check uses the trimmed text, but the untrimmed text is stored: "  out.clus "
        // is saved with its spaces.
        if (clusterTextField.getText().trim().length() > 0) {
            comp.setFileName(clusterTextField.getText());
        } else {
            // Thrown instead of storing, so the component keeps its previous name.
            throw new IOException("A cluster file name must be provided.");
        }
    }

}
