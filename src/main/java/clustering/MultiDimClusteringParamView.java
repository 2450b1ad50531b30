/*
 * A Swing form that edits the settings held by a MultiDimClusteringComp: the points file, the
 * dissimilarity type, the clustering algorithm and that algorithm's parameters. The constructor
 * builds the widgets, fills the distance list and then calls reset, which copies the component's
 * values into the fields. The seven radio-button handlers show, hide, enable or disable the extra
 * fields as the user switches algorithms. finished reads the text back, parses it and writes it
 * into the same component. The numeric type codes 0 to 6 used by reset's switch and by finished's
 * if-else chain must stay in step, and each handler must leave the widgets in the state reset
 * builds for its code.
 */
package clustering;

import distance.dissimilarity.DissimilarityFactory;

import java.awt.Dimension;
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
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import vispipelinebasics.interfaces.AbstractParametersView;

import visualizationbasics.util.OpenDialog;
import visualizationbasics.util.PropertiesManager;
import visualizationbasics.util.filter.DATAFilter;

public class MultiDimClusteringParamView extends AbstractParametersView {

    /**
     * Component that this form edits. reset reads from its getters and finished writes through its
     * setters. The constructor assigns it after initComponents and before reset, because reset
     * dereferences it at once.
     */
    private MultiDimClusteringComp comp;

    /**
     * Creates new form MultiDimClusteringParamView
     */
    public MultiDimClusteringParamView(MultiDimClusteringComp comp) {
        // Must run first: every widget field is null until initComponents creates it, and both the
        // loop below and reset use those widgets.
        initComponents();
        this.comp = comp;
        // Adds every DissimilarityType constant in declaration order. The combo holds the enum
        // objects themselves, not strings, so reset can select one by value and finished can cast
        // the selected item straight back to DissimilarityType.
        for (DissimilarityFactory.DissimilarityType disstype : DissimilarityFactory.DissimilarityType.values()) {
            distanceComboBox.addItem(disstype);
        }
        // Runs last so the freshly built widgets, which still show initComponents' defaults, are
        // overwritten with the component's current values and visibility state.
        reset();
    }

    /**
     * Builds the widget tree. The outer panel stacks three rows: points file at row 0, distance
     * type at row 1 and clustering parameters at row 2. Inside the clustering panel, the cluster
     * count sits at row 0 and the microcluster count at row 1. The centers-technique label and
     * combo take rows 2 and 3, the isodata panel row 4 and the algorithm radio buttons row 5.
     */
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        pointsPanel = new JPanel();
        pointsTextField = new JTextField();
        pointsButton = new JButton();
        chooseDistanceTypePanel = new JPanel();
        distanceComboBox = new JComboBox<>();
        clusteringPanel = new JPanel();
        clusteringTypePanel = new JPanel();
        kmedoidsRadioButton = new JRadioButton();
        bkmeansRadioButton = new JRadioButton();
        xmeansRadioButton = new JRadioButton();
        kmeansRadioButton = new JRadioButton();
        clustreamRadioButton = new JRadioButton();
        dbscanRadioButton = new JRadioButton();
        isodataRadioButton = new JRadioButton();
        nrclustersLabel = new JLabel();
        nrclustersTextField = new JTextField();
        nrMicroclustersLabel = new JLabel();
        nrMicroclustersTextField = new JTextField();
        centroidSelectionTechniqueLabel = new JLabel();
        centroidSelectionTechniqueComboBox = new JComboBox<>();
        isodataPanel = new JPanel();
        kLabel = new JLabel();
        minNumThresLabel = new JLabel();
        std_deviationThresLabel = new JLabel();
        minDistanceThresLabel = new JLabel();
        maxMergeNumsThresLabel = new JLabel();
        maxItersLabel = new JLabel();
        kTextField = new JTextField();
        minNumThresTextField = new JTextField();
        stdDeviationThresTextField = new JTextField();
        minDistanceThresTextField = new JTextField();
        maxMergeNumsThresTextField = new JTextField();
        maxItersTextField = new JTextField();

        setBorder(BorderFactory.createTitledBorder("Multidimensional Clustering Data"));
        setLayout(new GridBagLayout());

        pointsPanel.setBorder(BorderFactory.createTitledBorder("Points File"));
        pointsPanel.setLayout(new GridBagLayout());

        pointsTextField.setColumns(35);
        // Each add below gets a new constraints object, so fill, anchor, insets or gridwidth set
        // for one widget never leak into the next widget's placement.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        pointsPanel.add(pointsTextField, gridBagConstraints);

        pointsButton.setText("Search...");
        // The anonymous listener only forwards to the named handler, so behaviour lives in
        // pointsButtonActionPerformed rather than here.
        pointsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pointsButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        pointsPanel.add(pointsButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(pointsPanel, gridBagConstraints);

        chooseDistanceTypePanel.setBorder(BorderFactory.createTitledBorder("Choose the Distance Type"));
        chooseDistanceTypePanel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        chooseDistanceTypePanel.add(distanceComboBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(chooseDistanceTypePanel, gridBagConstraints);

        clusteringPanel.setBorder(BorderFactory.createTitledBorder("Clustering Parameters"));
        clusteringPanel.setLayout(new GridBagLayout());

        clusteringTypePanel.setBorder(BorderFactory.createTitledBorder("Clustering Type"));
        clusteringTypePanel.setLayout(new GridBagLayout());

        // All seven radio buttons join buttonGroup1, so selecting one clears the others;
        // finished's if-else chain depends on at most one being selected.
        buttonGroup1.add(kmedoidsRadioButton);
        kmedoidsRadioButton.setText("K-medoids");
        kmedoidsRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                kmedoidsRadioButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        clusteringTypePanel.add(kmedoidsRadioButton, gridBagConstraints);

        buttonGroup1.add(bkmeansRadioButton);
        // Selecting Bisecting K-means here guarantees a selected button before reset runs. When
        // reset sees an unknown type code and selects nothing, this is the button finished will
        // report as code 0.
        bkmeansRadioButton.setSelected(true);
        bkmeansRadioButton.setText("Bisecting K-means");
        bkmeansRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bkmeansRadioButtonActionPerformed(evt);
            }
        });

        // Unlike its siblings, this button gets no WEST anchor, so it is centred in its cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        clusteringTypePanel.add(bkmeansRadioButton, gridBagConstraints);

        buttonGroup1.add(xmeansRadioButton);
        xmeansRadioButton.setText("X-means");
        xmeansRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                xmeansRadioButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        clusteringTypePanel.add(xmeansRadioButton, gridBagConstraints);

        buttonGroup1.add(kmeansRadioButton);
        kmeansRadioButton.setText("K-means");
        kmeansRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                kmeansRadioButtonActionPerformed(evt);
            }
        });

        // K-means takes row 0 of the type panel. The rows run K-means, Bisecting K-means,
        // K-medoids, X-means, Clustream, DBScan, IsoData, which is not the order of the type codes
        // 0 to 6 used in reset and finished.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        clusteringTypePanel.add(kmeansRadioButton, gridBagConstraints);

        buttonGroup1.add(clustreamRadioButton);
        clustreamRadioButton.setText("Clustream");
        clustreamRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clustreamRadioButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        clusteringTypePanel.add(clustreamRadioButton, gridBagConstraints);

        buttonGroup1.add(dbscanRadioButton);
        dbscanRadioButton.setText("DBScan");
        dbscanRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dbscanRadioButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        clusteringTypePanel.add(dbscanRadioButton, gridBagConstraints);

        buttonGroup1.add(isodataRadioButton);
        isodataRadioButton.setText("IsoData");
        isodataRadioButton.setMaximumSize(new Dimension(61, 23));
        isodataRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isodataRadioButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        clusteringTypePanel.add(isodataRadioButton, gridBagConstraints);

        // The type panel spans both columns of the clustering panel so the radio list lines up
        // under the label and field pairs above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        clusteringPanel.add(clusteringTypePanel, gridBagConstraints);

        nrclustersLabel.setText("Number Clusters");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        clusteringPanel.add(nrclustersLabel, gridBagConstraints);

        nrclustersTextField.setColumns(5);
        // Placeholder only; reset replaces it with comp.getNumberCluster() before the form is
        // shown.
        nrclustersTextField.setText("5");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        clusteringPanel.add(nrclustersTextField, gridBagConstraints);

        nrMicroclustersLabel.setText("Number of MicroClusters");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        clusteringPanel.add(nrMicroclustersLabel, gridBagConstraints);

        nrMicroclustersTextField.setColumns(5);
        // Placeholder only; reset always replaces it with comp.getNumberMicroCluster(), even
        // though the field stays hidden unless Clustream is chosen.
        nrMicroclustersTextField.setText("100");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        clusteringPanel.add(nrMicroclustersTextField, gridBagConstraints);

        centroidSelectionTechniqueLabel.setText("Centers Selection Technique : ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        clusteringPanel.add(centroidSelectionTechniqueLabel, gridBagConstraints);

        // The position of each string is the value stored through setCentroidSelectionTechnique,
        // for example index 0 for "Kmeans++" and 4 for "Randomly Centers". Reordering or inserting
        // entries changes what an index already saved in the component means. reset calls
        // setSelectedIndex with the stored value, and JComboBox throws IllegalArgumentException
        // for an index below -1 or of 5 or more.
        centroidSelectionTechniqueComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"Kmeans++", "Equally Spaced Centers", "Sequential Centers", "Clustream Centers", "Randomly Centers"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        clusteringPanel.add(centroidSelectionTechniqueComboBox, gridBagConstraints);

        // Holds the six IsoData parameters as label and field pairs: labels in column 0, fields in
        // column 1, rows 2 through 7. The whole panel is hidden or shown as one unit by the
        // handlers and by reset.
        isodataPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        isodataPanel.setLayout(new GridBagLayout());

        kLabel.setText("Minimum Number of Clusters :");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        isodataPanel.add(kLabel, gridBagConstraints);

        minNumThresLabel.setText("MinNumThreshold : ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        isodataPanel.add(minNumThresLabel, gridBagConstraints);

        std_deviationThresLabel.setText("Standard Deviation Threshold : ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        isodataPanel.add(std_deviationThresLabel, gridBagConstraints);

        minDistanceThresLabel.setText("Minimum Distance Threshold :");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        isodataPanel.add(minDistanceThresLabel, gridBagConstraints);

        maxMergeNumsThresLabel.setText("maxMergeNumsThres : ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        isodataPanel.add(maxMergeNumsThresLabel, gridBagConstraints);

        maxItersLabel.setText("Number Iterations : ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        isodataPanel.add(maxItersLabel, gridBagConstraints);

        // The defaults 4, 2, 0.0001, 0.0004, 1 and 40 for the six IsoData fields survive until
        // reset runs with type code 6. For any other stored type they remain what the form shows
        // if the user later picks IsoData.
        kTextField.setText("4");
        kTextField.setPreferredSize(new Dimension(46, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        isodataPanel.add(kTextField, gridBagConstraints);

        minNumThresTextField.setText("2");
        minNumThresTextField.setPreferredSize(new Dimension(46, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        isodataPanel.add(minNumThresTextField, gridBagConstraints);

        // Text here must parse with Float.parseFloat. When reset fills it from the component,
        // Float.toString writes small values in exponent form, for example 1.0E-4 for 0.0001,
        // which parses back to the same float.
        stdDeviationThresTextField.setText("0.0001");
        stdDeviationThresTextField.setPreferredSize(new Dimension(46, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        isodataPanel.add(stdDeviationThresTextField, gridBagConstraints);

        minDistanceThresTextField.setText("0.0004");
        minDistanceThresTextField.setPreferredSize(new Dimension(46, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        isodataPanel.add(minDistanceThresTextField, gridBagConstraints);

        maxMergeNumsThresTextField.setText("1");
        maxMergeNumsThresTextField.setPreferredSize(new Dimension(46, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        isodataPanel.add(maxMergeNumsThresTextField, gridBagConstraints);

        maxItersTextField.setText("40");
        maxItersTextField.setPreferredSize(new Dimension(46, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        isodataPanel.add(maxItersTextField, gridBagConstraints);

        // The IsoData panel sits at row 4, between the centers combo at row 3 and the radio panel
        // at row 5, spanning both columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        clusteringPanel.add(isodataPanel, gridBagConstraints);

        // The clustering panel fills row 2 of the outer grid, below the points file and distance
        // rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(clusteringPanel, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Puts the chosen path into the text field. Only an approved choice updates the field; any
     * other result leaves the previous path unchanged. An IOException, for example while loading
     * the properties file, is logged and the field is left as it was.
     */
    private void pointsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_pointsButtonActionPerformed
        try {
            // The properties instance is handed to OpenDialog along with a DATAFilter, so the file
            // dialog gets its settings from that properties file and filters its listing with that
            // filter.
            PropertiesManager spm = PropertiesManager.getInstance("projection.properties");
            int result = OpenDialog.showOpenDialog(spm, new DATAFilter(), this);
            if (result == JFileChooser.APPROVE_OPTION) {
                // The chosen path is read from OpenDialog's static state after the dialog returns,
                // not from the return value, which carries only the approve or cancel result.
                String filename = OpenDialog.getFilename();
                pointsTextField.setText(filename);
            }
        } catch (IOException ex) {
            Logger.getLogger(MultiDimClusteringParamView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_pointsButtonActionPerformed

    /**
     * X-means disables the cluster count and hides every algorithm-specific field, matching what
     * reset builds for type code 2. The isSelected guard means the handler changes nothing unless
     * this button is now the selected one.
     */
    private void xmeansRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_xmeansRadioButtonActionPerformed
        if (xmeansRadioButton.isSelected()) {
            nrclustersTextField.setEnabled(false);
            nrMicroclustersLabel.setVisible(false);
            nrMicroclustersTextField.setVisible(false);
            centroidSelectionTechniqueLabel.setVisible(false);
            centroidSelectionTechniqueComboBox.setVisible(false);
            isodataPanel.setVisible(false);
        }
    }//GEN-LAST:event_xmeansRadioButtonActionPerformed

    /**
     * K-medoids uses only the cluster count, so the field is re-enabled and the Clustream and
     * IsoData extras are hidden, matching reset's state for type code 1.
     */
    private void kmedoidsRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_kmedoidsRadioButtonActionPerformed
        if (kmedoidsRadioButton.isSelected()) {
            nrclustersTextField.setEnabled(true);
            nrMicroclustersLabel.setVisible(false);
            nrMicroclustersTextField.setVisible(false);
            centroidSelectionTechniqueLabel.setVisible(false);
            centroidSelectionTechniqueComboBox.setVisible(false);
            isodataPanel.setVisible(false);
        }
    }//GEN-LAST:event_kmedoidsRadioButtonActionPerformed

    /**
     * Bisecting K-means gives the same layout as K-means and K-medoids: count enabled, all extras
     * hidden. This matches reset's state for type code 0.
     */
    private void bkmeansRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bkmeansRadioButtonActionPerformed
        if (bkmeansRadioButton.isSelected()) {
            nrclustersTextField.setEnabled(true);
            nrMicroclustersLabel.setVisible(false);
            nrMicroclustersTextField.setVisible(false);
            centroidSelectionTechniqueLabel.setVisible(false);
            centroidSelectionTechniqueComboBox.setVisible(false);
            isodataPanel.setVisible(false);
        }
    }//GEN-LAST:event_bkmeansRadioButtonActionPerformed

    /**
     * Clustream is the only algorithm that shows the microcluster count and the centers-selection
     * combo; the count stays enabled and the IsoData panel is hidden, as reset does for code 4.
     */
    private void clustreamRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_clustreamRadioButtonActionPerformed
        if (clustreamRadioButton.isSelected()) {
            nrclustersTextField.setEnabled(true);
            nrMicroclustersLabel.setVisible(true);
            nrMicroclustersTextField.setVisible(true);
            centroidSelectionTechniqueLabel.setVisible(true);
            centroidSelectionTechniqueComboBox.setVisible(true);
            isodataPanel.setVisible(false);
        }
    }//GEN-LAST:event_clustreamRadioButtonActionPerformed

    /**
     * K-means shows only the cluster count, matching reset's state for type code 3.
     */
    private void kmeansRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_kmeansRadioButtonActionPerformed
        if (kmeansRadioButton.isSelected()) {
            nrclustersTextField.setEnabled(true);
            nrMicroclustersLabel.setVisible(false);
            nrMicroclustersTextField.setVisible(false);
            centroidSelectionTechniqueLabel.setVisible(false);
            centroidSelectionTechniqueComboBox.setVisible(false);
            isodataPanel.setVisible(false);
        }
    }//GEN-LAST:event_kmeansRadioButtonActionPerformed

    /**
     * DBScan disables the cluster count and hides all extras, as reset does for code 5. A disabled
     * field is still parsed by finished, so its text must remain a valid integer.
     */
    private void dbscanRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_dbscanRadioButtonActionPerformed
        if (dbscanRadioButton.isSelected()) {
            nrclustersTextField.setEnabled(false);
            nrMicroclustersLabel.setVisible(false);
            nrMicroclustersTextField.setVisible(false);
            centroidSelectionTechniqueLabel.setVisible(false);
            centroidSelectionTechniqueComboBox.setVisible(false);
			isodataPanel.setVisible(false);
        }
    }//GEN-LAST:event_dbscanRadioButtonActionPerformed

    /**
     * IsoData disables the cluster count and shows its own parameter panel instead. The panel's
     * fields keep whatever text they already hold; only reset with code 6 reloads them from the
     * component.
     */
    private void isodataRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_isodataRadioButtonActionPerformed
        if (isodataRadioButton.isSelected()) {
            nrclustersTextField.setEnabled(false);
            nrMicroclustersLabel.setVisible(false);
            nrMicroclustersTextField.setVisible(false);
            centroidSelectionTechniqueLabel.setVisible(false);
            centroidSelectionTechniqueComboBox.setVisible(false);
			isodataPanel.setVisible(true);
        }
    }//GEN-LAST:event_isodataRadioButtonActionPerformed

    /**
     * First sets a baseline of count field enabled and every extra hidden, then lets the switch
     * turn on only what differs for the stored type. For example, code 4 selects Clustream and
     * reveals the microcluster and centers widgets, while the count stays enabled from the
     * baseline.
     */
    @Override
    public void reset() {
        pointsTextField.setText(comp.getPointsFileName());
        // If the stored value is not one of the enum constants added in the constructor, the
        // non-editable combo keeps its current selection.
        distanceComboBox.setSelectedItem(comp.getDisstype());
        nrclustersTextField.setText(Integer.toString(comp.getNumberCluster()));
        nrMicroclustersTextField.setText(Integer.toString(comp.getNumberMicroCluster()));
        // The stored index must lie between -1 and 4 to match the five entries; -1 clears the
        // selection.
        centroidSelectionTechniqueComboBox.setSelectedIndex(comp.getCentroidSelectionTechnique());
        nrMicroclustersLabel.setVisible(false);
        nrMicroclustersTextField.setVisible(false);
        centroidSelectionTechniqueLabel.setVisible(false);
        centroidSelectionTechniqueComboBox.setVisible(false);
        isodataPanel.setVisible(false);
        nrclustersTextField.setEnabled(true);
        // 0 bisecting k-means, 1 k-medoids, 2 x-means, 3 k-means, 4 clustream, 5 dbscan, 6 isodata
        switch (comp.getTypeCluster()) {
            // An unknown code falls to default and changes no radio button. Whatever button was
            // already selected stays, its extras stay hidden and the count field enabled.
            case 0:
                bkmeansRadioButton.setSelected(true);
                break;
            case 1:
                kmedoidsRadioButton.setSelected(true);
                break;
            case 2:
                xmeansRadioButton.setSelected(true);
                nrclustersTextField.setEnabled(false);
                break;
            case 3:
                kmeansRadioButton.setSelected(true);
                break;
            case 4:
                clustreamRadioButton.setSelected(true);
                nrMicroclustersLabel.setVisible(true);
                nrMicroclustersTextField.setVisible(true);
                centroidSelectionTechniqueLabel.setVisible(true);
                centroidSelectionTechniqueComboBox.setVisible(true);
                break;
            case 5:
				dbscanRadioButton.setSelected(true);
                nrclustersTextField.setEnabled(false);
                break;
            case 6:
                isodataRadioButton.setSelected(true);
                nrclustersTextField.setEnabled(false);
                isodataPanel.setVisible(true);
                // The six IsoData fields are loaded only for code 6. For any other code they keep
                // their current text, which is the initComponents defaults on the first call.
                kTextField.setText(Integer.toString(comp.getK()));
                minNumThresTextField.setText(Integer.toString(comp.getMinNumThres()));
                stdDeviationThresTextField.setText(Float.toString(comp.getStdDeviationThres()));
                minDistanceThresTextField.setText(Float.toString(comp.getMinDistanceThres()));
                maxMergeNumsThresTextField.setText(Integer.toString(comp.getMaxMergeNumsThres()));
                maxItersTextField.setText(Integer.toString(comp.getMaxIters()));
                break;
            default:
                break;
        }
    }

    @Override
    public void finished() throws IOException {
        comp.setPointsFileName(pointsTextField.getText());
        // The cast holds because the constructor filled this combo only with DissimilarityType
        // constants.
        comp.setDisstype((DissimilarityFactory.DissimilarityType) distanceComboBox.getSelectedItem());
        // Parsed for every algorithm, even when the field is disabled for X-means, DBScan or
        // IsoData. For example, text "5" stores 5, while empty text throws before any type code is
        // written.
        comp.setNumberCluster(Integer.parseInt(nrclustersTextField.getText()));
        // Codes mirror reset's switch: 0 bisecting k-means, 1 k-medoids, 2 x-means, 3 k-means, 4
        // clustream, 5 dbscan, 6 isodata. Only the Clustream and IsoData branches write their
        // extra fields, so for other types the component keeps its earlier microcluster and
        // IsoData values.
        if (bkmeansRadioButton.isSelected()) {
            comp.setTypeCluster(0);
        } else if (kmedoidsRadioButton.isSelected()) {
            comp.setTypeCluster(1);
        } else if (xmeansRadioButton.isSelected()) {
            comp.setTypeCluster(2);
        } else if (kmeansRadioButton.isSelected()) {
            comp.setTypeCluster(3);
        } else if (clustreamRadioButton.isSelected()) {
            comp.setTypeCluster(4);
            // Read only when Clustream is selected, the one case in which the field is visible.
            comp.setNumberMicroCluster(Integer.parseInt(nrMicroclustersTextField.getText()));
        } else if (dbscanRadioButton.isSelected()) {
            comp.setTypeCluster(5);
        } else if (isodataRadioButton.isSelected()) {
            comp.setTypeCluster(6);
			// Each IsoData field is parsed in panel order. For example, the default texts give k
			// 4, minNumThres 2, stdDeviationThres 1.0E-4f, minDistanceThres 4.0E-4f,
			// maxMergeNumsThres 1 and maxIters 40.
			comp.setK(Integer.parseInt(kTextField.getText()));
            comp.setMinNumThres(Integer.parseInt(minNumThresTextField.getText()));
            comp.setStdDeviationThres(Float.parseFloat(stdDeviationThresTextField.getText()));
            comp.setMinDistanceThres(Float.parseFloat(minDistanceThresTextField.getText()));
            comp.setMaxMergeNumsThres(Integer.parseInt(maxMergeNumsThresTextField.getText()));
            comp.setMaxIters(Integer.parseInt(maxItersTextField.getText()));
        }
        // Written for every algorithm, even when the combo is hidden. getSelectedIndex returns -1
        // if nothing is selected, and that value then reaches the component.
        comp.setCentroidSelectionTechnique(centroidSelectionTechniqueComboBox.getSelectedIndex());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JRadioButton bkmeansRadioButton;
    /**
     * Groups the seven algorithm radio buttons so that at most one of them is selected at a time.
     */
    private ButtonGroup buttonGroup1;
    /**
     * Raw JComboBox of the five centers-technique strings. Only its selected index is ever stored,
     * never the string.
     */
    private JComboBox centroidSelectionTechniqueComboBox;
    private JLabel centroidSelectionTechniqueLabel;
    private JPanel chooseDistanceTypePanel;
    private JPanel clusteringPanel;
    private JPanel clusteringTypePanel;
    private JRadioButton clustreamRadioButton;
    private JRadioButton dbscanRadioButton;
    /**
     * Holds DissimilarityType enum constants, added by the constructor rather than by
     * initComponents.
     */
    private JComboBox distanceComboBox;
    /**
     * Visible only while IsoData is selected or reset loads type code 6.
     */
    private JPanel isodataPanel;
    private JRadioButton isodataRadioButton;
    private JLabel kLabel;
    private JTextField kTextField;
    private JRadioButton kmeansRadioButton;
    private JRadioButton kmedoidsRadioButton;
    private JLabel maxItersLabel;
    private JTextField maxItersTextField;
    private JLabel maxMergeNumsThresLabel;
    private JTextField maxMergeNumsThresTextField;
    private JLabel minDistanceThresLabel;
    private JTextField minDistanceThresTextField;
    private JLabel minNumThresLabel;
    private JTextField minNumThresTextField;
    private JLabel nrMicroclustersLabel;
    /**
     * Visible only for Clustream; reset still writes the stored microcluster count into it for
     * every type.
     */
    private JTextField nrMicroclustersTextField;
    private JLabel nrclustersLabel;
    /**
     * Enabled for k-means, k-medoids, bisecting k-means and Clustream, and disabled for the other
     * three algorithms, yet always parsed by finished.
     */
    private JTextField nrclustersTextField;
    private JButton pointsButton;
    private JPanel pointsPanel;
    /**
     * Holds the points file path, set by reset from the component, by the Search button's dialog
     * or by typing, and stored unparsed by finished.
     */
    private JTextField pointsTextField;
    private JTextField stdDeviationThresTextField;
    private JLabel std_deviationThresLabel;
    private JRadioButton xmeansRadioButton;
    // End of variables declaration//GEN-END:variables
}
