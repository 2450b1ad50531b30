/*
 * Swing editor for ClusterPackComp that shows and edits both the component's K range and the
 * settings of its shared MultiscaleClusteringComp. The constructor builds the widgets, fills the
 * dissimilarity list and then calls reset to copy the current settings into them; finished copies
 * the widget values back. Both methods read and write the same multiscaleComp object that
 * ClusterPackComp.execute later runs, so edits take effect there without further copying. Numbers
 * are entered as free text: the K bounds are stored unparsed, while the maximum cluster size and
 * medoid count are parsed in finished.
 */
package clustering.pack;

import clustering.multiscale.MultiscaleClusteringComp;

import distance.dissimilarity.DissimilarityFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vispipelinebasics.interfaces.AbstractParametersView;

public class ClusterPackParamView extends AbstractParametersView {

    /**
     * initComponents must run first because every widget field is null until then, and comp and
     * multiscaleComp must be assigned before reset, which reads from both.
     */
    public ClusterPackParamView(ClusterPackComp comp) {

        initComponents();
        
        this.comp = comp;
        multiscaleComp = comp.getMultiscaleComp();
        
        // Each DissimilarityType constant becomes one entry in declaration order, and reset later
        // selects the stored type by equality with these entries.
        for (DissimilarityFactory.DissimilarityType type : DissimilarityFactory.DissimilarityType.values()) {
            dissimilarityComboBox.addItem(type);
        }

        // Hidden from the start; the only clustering entry, K-means, hides them again in the
        // action handler, so they are not shown by this view.
        centroidSelectionTechniqueLabel.setVisible(false);
        centroidSelectionTechniqueComboBox.setVisible(false);

        reset();
    }

    /**
     * Builds the nested GridBag layout: the dissimilarity panel, the class checkbox, the
     * clustering panel and the multiscale panel sit at rows 0, 3, 4 and 6 of the outer grid; empty
     * rows take no space, so only the order of these row numbers matters.
     */
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        dissimilarityPanel = new JPanel();
        dissimilarityComboBox = new JComboBox<>();
        clusteringPanel = new JPanel();
        clusteringTypePanel = new JPanel();
        clusteringTechniqueComboBox = new JComboBox<>();
        initialNrClustersLabel = new JLabel();
        initialNrClustersText = new JTextField();
        centroidSelectionTechniqueLabel = new JLabel();
        centroidSelectionTechniqueComboBox = new JComboBox<>();
        finalNumberofClustersLabel = new JLabel();
        finalNumberOfClustersText = new JTextField();
        multiscalePanel = new JPanel();
        maxClusterSizeLabel = new JLabel();
        maxClusterSizeTextField = new JTextField();
        nrMedoidsLabel = new JLabel();
        nrMedoidsText = new JTextField();
        useClassesAsClustersCheckBox = new JCheckBox();

        setBorder(BorderFactory.createTitledBorder("ClusterPack Parameters"));
        setLayout(new GridBagLayout());

        dissimilarityPanel.setBorder(BorderFactory.createTitledBorder("Dissimilarity"));
        dissimilarityPanel.setLayout(new BorderLayout());

        dissimilarityPanel.add(dissimilarityComboBox, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(dissimilarityPanel, gridBagConstraints);

        clusteringPanel.setBorder(BorderFactory.createTitledBorder("Clustering Parameters"));
        clusteringPanel.setLayout(new GridBagLayout());

        clusteringTypePanel.setBorder(BorderFactory.createTitledBorder("Clustering Type"));
        clusteringTypePanel.setLayout(new GridBagLayout());

        // finished stores the selected index as the clustering type, and with this single entry
        // that index is 0 unless the selection was cleared.
        clusteringTechniqueComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"K-means"}));
        clusteringTechniqueComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                clusteringTechniqueComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        clusteringTypePanel.add(clusteringTechniqueComboBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        clusteringPanel.add(clusteringTypePanel, gridBagConstraints);

        initialNrClustersLabel.setText("Initial number of Clusters : ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        clusteringPanel.add(initialNrClustersLabel, gridBagConstraints);

        initialNrClustersText.setColumns(5);
        initialNrClustersText.setText("5");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        clusteringPanel.add(initialNrClustersText, gridBagConstraints);

        centroidSelectionTechniqueLabel.setText("Centers Selection Technique : ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        clusteringPanel.add(centroidSelectionTechniqueLabel, gridBagConstraints);

        // Option positions matter: the selected index, 0 to 4, is what finished stores as the
        // center selection technique, and reset selects by that same number.
        centroidSelectionTechniqueComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"Kmeans++",
            "Equally Spaced Centers", "Sequential Centers", "Clustream Centers",
            "Randomly Centers"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        clusteringPanel.add(centroidSelectionTechniqueComboBox, gridBagConstraints);

        finalNumberofClustersLabel.setText("Final number of Clusters:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        clusteringPanel.add(finalNumberofClustersLabel, gridBagConstraints);

        finalNumberOfClustersText.setText("20");
        finalNumberOfClustersText.setPreferredSize(new Dimension(46, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        clusteringPanel.add(finalNumberOfClustersText, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(clusteringPanel, gridBagConstraints);

        // Holds the two integer fields; finished parses both, so non-numeric text there makes it
        // throw.
        multiscalePanel.setBorder(BorderFactory.createTitledBorder(""));
        multiscalePanel.setLayout(new GridBagLayout());

        maxClusterSizeLabel.setText("Max Cluster Size : ");
        multiscalePanel.add(maxClusterSizeLabel, new GridBagConstraints());

        maxClusterSizeTextField.setColumns(5);
        maxClusterSizeTextField.setText("100");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        multiscalePanel.add(maxClusterSizeTextField, gridBagConstraints);

        nrMedoidsLabel.setText("Number Medoids:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        multiscalePanel.add(nrMedoidsLabel, gridBagConstraints);

        nrMedoidsText.setText("10");
        nrMedoidsText.setToolTipText("Number of medoids stored for each cluster");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        multiscalePanel.add(nrMedoidsText, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(multiscalePanel, gridBagConstraints);

        useClassesAsClustersCheckBox.setText("Use Classes as Initial Clusters");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Row 3 places the checkbox between the dissimilarity panel at row 0 and the clustering
        // panel at row 4.
        add(useClassesAsClustersCheckBox, gridBagConstraints);

    }

    /**
     * Reacts to action events from the technique combo box; index 0, K-means, re-enables the
     * initial K field and hides the center selection controls, and any other index falls through
     * the switch with no change.
     */
    private void clusteringTechniqueComboBoxActionPerformed(ActionEvent evt) {
        switch (clusteringTechniqueComboBox.getSelectedIndex()) {
            case 0: {
                initialNrClustersText.setEnabled(true);
                centroidSelectionTechniqueLabel.setVisible(false);
                centroidSelectionTechniqueComboBox.setVisible(false);
                break;
            }
        }
    }
    
    /*Reset the interface*/
    public void reset() {

        // Copies the stored settings into the widgets. JComboBox.setSelectedIndex throws
        // IllegalArgumentException for an index below -1 or past the last entry, so a stored
        // clustering type other than 0 or -1 makes this fail, as does a center selection technique
        // outside -1 to 4.
        dissimilarityComboBox.setSelectedItem(multiscaleComp.getDissimilarityType());
        clusteringTechniqueComboBox.setSelectedIndex(multiscaleComp.getClusteringType());

        // the K range only applies to clustering types 0..3, excluding 5 and 7
        if (multiscaleComp.getClusteringType() != 7
                && multiscaleComp.getClusteringType() != 5
                && multiscaleComp.getClusteringType() >= 0
                && multiscaleComp.getClusteringType() <= 3) {

            // The K texts come from ClusterPackComp as stored strings, so whatever was last
            // accepted, numeric or not, is shown again.
            initialNrClustersText.setText(comp.getInitialK());
            finalNumberOfClustersText.setText(comp.getFinalK());
        }
        
        useClassesAsClustersCheckBox.setSelected(multiscaleComp.isUseClassesAsClusters());
        centroidSelectionTechniqueComboBox.setSelectedIndex(multiscaleComp.getCenterSelectionTechnique());
        maxClusterSizeTextField.setText(Integer.toString(multiscaleComp.getMaxClusterSize()));
        nrMedoidsText.setText(Integer.toString(multiscaleComp.getNumMedoids()));
    }

    /**
     * Writes the widget values back into multiscaleComp and comp, the reverse of reset; the
     * clustering type is set before the range check below reads it back.
     */
    public void finished() throws IOException {
        // The cast holds because the combo box only receives DissimilarityType constants from the
        // constructor; with no selection the value passed is null.
        multiscaleComp.setDissimilarityType((DissimilarityFactory.DissimilarityType) dissimilarityComboBox.getSelectedItem());
        multiscaleComp.setClusteringType(clusteringTechniqueComboBox.getSelectedIndex());
        
        if (multiscaleComp.getClusteringType() != 5
                && multiscaleComp.getClusteringType() != 7
                && multiscaleComp.getClusteringType() >= 0
                && multiscaleComp.getClusteringType() <= 3) {

            // Stored without checking, e.g. "abc" is accepted here and only fails as a
            // NumberFormatException when ClusterPackComp.execute parses it.
            comp.setInitialK(initialNrClustersText.getText());
            comp.setFinalK(finalNumberOfClustersText.getText());
        }
        
        multiscaleComp.setUseClassesAsClusters(useClassesAsClustersCheckBox.isSelected());
        multiscaleComp.setCenterSelectionTechnique(centroidSelectionTechniqueComboBox.getSelectedIndex());
        // Integer.parseInt and Integer.valueOf throw NumberFormatException on text like "10a", and
        // because the earlier setters have already run, such a failure leaves multiscaleComp
        // partly updated.
        multiscaleComp.setMaxClusterSize(Integer.parseInt(maxClusterSizeTextField.getText()));
        multiscaleComp.setNumMedoids(Integer.valueOf(nrMedoidsText.getText()));
    }

    /**
     * The same object returned by comp.getMultiscaleComp(), so the settings written here are the
     * ones execute uses; it is captured once, so a later setMultiscaleComp on comp is not seen by
     * this view.
     */
    private MultiscaleClusteringComp multiscaleComp;
    private ClusterPackComp comp; 
    
    private ButtonGroup buttonGroup1;
    private JComboBox centroidSelectionTechniqueComboBox;
    private JLabel centroidSelectionTechniqueLabel;
    private JPanel clusteringPanel;
    private JComboBox clusteringTechniqueComboBox;
    private JPanel clusteringTypePanel;
    private JComboBox dissimilarityComboBox;
    protected JPanel dissimilarityPanel;
    private JTextField finalNumberOfClustersText;
    private JLabel finalNumberofClustersLabel;
    private JLabel initialNrClustersLabel;
    private JTextField initialNrClustersText;
    private JLabel maxClusterSizeLabel;
    private JTextField maxClusterSizeTextField;
    private JPanel multiscalePanel;
    private JLabel nrMedoidsLabel;
    private JTextField nrMedoidsText;
    private JCheckBox useClassesAsClustersCheckBox;
  
}
