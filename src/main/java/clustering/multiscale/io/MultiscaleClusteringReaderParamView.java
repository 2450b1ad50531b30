/*
 * Swing form for choosing which cluster file the reader component loads, and whether it loads
 * fully or in multiscale mode. The constructor builds the widgets and stores the component. It
 * then calls reset to copy the component's file name into the text field, so initComponents must
 * run before reset. The Search button fills the text field from an open dialog. Nothing reaches
 * the component until finished checks the text and writes the name and load mode back.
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
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import vispipelinebasics.interfaces.AbstractParametersView;

import visualizationbasics.util.OpenDialog;
import visualizationbasics.util.PropertiesManager;

public class MultiscaleClusteringReaderParamView extends AbstractParametersView {

    /**
     * The component whose settings this form reads in reset and writes in finished.
     */
    private MultiscaleClusteringReaderComp comp;
    // Variables declaration - do not modify
    private JTextField clusterTextField;
    private JRadioButton fullLoadRadioButton;
    private ButtonGroup loadButtonGroup;
    private JButton matrixButton;
    private JLabel matrixLabel;
    private JRadioButton multiscaleLoadRadioButton;

    // End of variables declaration
    /**
     * Creates new form
     *
     * @param comp
     */
    public MultiscaleClusteringReaderParamView(MultiscaleClusteringReaderComp comp) {
        initComponents();
        this.comp = comp;
        // Needs both the text field from initComponents and comp assigned above; reset uses both.
        reset();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The group lets only one of the two load options be selected at a time.
        loadButtonGroup = new ButtonGroup();
        matrixLabel = new JLabel();
        clusterTextField = new JTextField();
        matrixButton = new JButton();
        fullLoadRadioButton = new JRadioButton();
        multiscaleLoadRadioButton = new JRadioButton();

        setBorder(BorderFactory.createTitledBorder("Cluster File Reader"));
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

        loadButtonGroup.add(fullLoadRadioButton);
        fullLoadRadioButton.setText("Full cluster load");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(fullLoadRadioButton, gridBagConstraints);

        loadButtonGroup.add(multiscaleLoadRadioButton);
        // Preselected so the form's default matches the component's skipSubClusters default of
        // true.
        multiscaleLoadRadioButton.setSelected(true);
        multiscaleLoadRadioButton.setText("Multiscale load");
        gridBagConstraints = new GridBagConstraints();
        // Sits in column 0 under the label, to the left of the full-load option in column 1.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(multiscaleLoadRadioButton, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void matrixButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_matrixButtonActionPerformed
        try {
            PropertiesManager spm = PropertiesManager.getInstance("basics.properties");
            int result = OpenDialog.showOpenDialog(spm, new ClusterMultipleFilter(), this);

            // Only an approved choice changes the text field; cancelling leaves the current text
            // in place.
            if (result == JFileChooser.APPROVE_OPTION) {
                String filename = OpenDialog.getFilename();
                clusterTextField.setText(filename);
            }
        } catch (IOException ex) {
            // An IOException from the properties or the dialog is only logged, and the form stays
            // as it was.
            Logger.getLogger(MultiscaleClusteringReaderParamView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_matrixButtonActionPerformed

    @Override
    public void reset() {
        // Only the file name is restored; the radio buttons keep whatever selection they last had.
        clusterTextField.setText(comp.getFileName());
    }

    @Override
    public void finished() throws IOException {
        // The trim is used only for this check: "   " is rejected, while " a.clus" is stored as
        // typed, leading space included.
        if (clusterTextField.getText().trim().length() > 0) {
            comp.setFileName(clusterTextField.getText());
            // Multiscale load maps to skipSubClusters true, and full load maps to false.
            if (multiscaleLoadRadioButton.isSelected()) {
                comp.setSkipSubClusters(true);
            } else {
                comp.setSkipSubClusters(false);
            }
        } else {
            // Thrown instead of saving, so the component keeps its previous file name and load
            // mode.
            throw new IOException("A cluster file name must be provided.");
        }
    }

}
