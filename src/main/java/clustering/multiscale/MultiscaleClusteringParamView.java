/*
 * Swing form that copies the settings of a MultiscaleClusteringComp into its controls in reset()
 * and writes them back in finished(), with comp as the only shared state. The selected index of
 * the clustering technique combo box is the integer clustering type. That index decides which
 * technique-specific controls are shown and how the free-form parameter string is packed. For type
 * 5 the string is the microcluster count, for type 7 it is six semicolon-separated IsoData values,
 * and for types 0 to 3 it is the cluster count, with ";" and the linkage name appended for type 3.
 * The constructor builds every control before calling reset(), because reset() writes straight
 * into those fields.
 */
package clustering.multiscale;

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

/**
 * 
 * Parameter editor for {@link MultiscaleClusteringComp}
 */
public class MultiscaleClusteringParamView extends AbstractParametersView {

	/**
	 * The steps run in a fixed order: build the controls, keep the component, fill the
	 * dissimilarity choices, hide the Clustream-only controls, then copy the component's current
	 * values in through reset().
	 */
	public MultiscaleClusteringParamView(MultiscaleClusteringComp comp) {
		initComponents();
		this.comp = comp;
		// The combo box holds the enum constants themselves, not their names, so reset() can
		// select comp.getDissimilarityType() directly and finished() can cast the selected item
		// back to DissimilarityType.
		for (DissimilarityFactory.DissimilarityType type : DissimilarityFactory.DissimilarityType.values())
			dissimilarityComboBox.addItem(type);

		// Clustream-only controls start hidden
		nrMicroclustersLabel.setVisible(false);
		nrMicroclustersTextField.setVisible(false);
		centroidSelectionTechniqueLabel.setVisible(false);
		centroidSelectionTechniqueComboBox.setVisible(false);

		// This must stay last, since reset() reads from comp and writes into controls that
		// initComponents() has just created.
		this.reset();
	}

	/**
	 * Component whose getters feed reset() and whose setters receive the values in finished().
	 */
	protected MultiscaleClusteringComp comp;

	/**
	 * Only its selected index is stored, through setCenterSelectionTechnique, so the order of its
	 * entries defines the stored codes.
	 */
	private JComboBox               centroidSelectionTechniqueComboBox;
	private JLabel                  centroidSelectionTechniqueLabel;
	private JPanel                  clusteringPanel;
	/**
	 * Its selected index is the clustering type code used by the visibility switch, reset() and
	 * finished(); reordering its entries changes what stored codes mean.
	 */
	private JComboBox               clusteringTechniqueComboBox;
	private JPanel                  hierarchicalPanel;
	/**
	 * The selected linkage name is stored as text after the ";" in the parameter string for type
	 * 3, so entry texts must match what reset() later selects.
	 */
	private JComboBox               hierarchicalTypeComboBox;
	private JLabel                  hierarchicalLabel;
	private JComboBox               dissimilarityComboBox;
	private ButtonGroup buttonGroup1;

	protected JPanel dissimilarityPanel;

	private JPanel clusteringTypePanel;

	private JLabel kLabel;
	private JTextField kTextField;
	
	private JLabel maxClusterSizeLabel;
	private JTextField maxClusterSizeTextField;
	
	private JPanel multiscalePanel;

	private JLabel nrMedoidsLabel;
	private JTextField nrMedoidsText;
	private JCheckBox useClassesAsClustersCheckBox;
	
	private JLabel minNumThresLabel;
	private JLabel std_deviationThresLabel;
	private JLabel minDistanceThresLabel;
	private JLabel maxMergeNumsThresLabel;
	private JLabel maxItersLabel;
	private JTextField minNumThresTextField;
	private JTextField stdDeviationThresTextField;
	private JTextField minDistanceThresTextField;
	private JTextField maxMergeNumsThresTextField;
	private JTextField maxItersTextField;
	private JLabel nrclustersLabel;
	/**
	 * Cluster count entry; in finished() its text reaches comp only through the parameter string
	 * for types 0 to 3.
	 */
	private JTextField nrclustersTextField;
	private JLabel nrMicroclustersLabel;
	/**
	 * Clustream microcluster count, stored on its own as the whole parameter string for type 5.
	 */
	private JTextField nrMicroclustersTextField;

	private JPanel isodataPanel;

	/**
	 * Lays out the form on a GridBagLayout. Dissimilarity is at row 0, the class checkbox at row
	 * 3, the clustering panel at row 4 and the multiscale panel at row 6. Unused row numbers take
	 * no space.
	 */
	private void initComponents() {

		buttonGroup1 = new ButtonGroup();
		dissimilarityPanel = new JPanel();
		dissimilarityComboBox = new JComboBox();
		clusteringPanel = new JPanel();
		clusteringTypePanel = new JPanel();
		clusteringTechniqueComboBox = new JComboBox();
		nrclustersLabel = new JLabel();
		nrclustersTextField = new JTextField();
		nrMicroclustersLabel = new JLabel();
		nrMicroclustersTextField = new JTextField();
		centroidSelectionTechniqueLabel = new JLabel();
		centroidSelectionTechniqueComboBox = new JComboBox();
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
		hierarchicalPanel = new JPanel();
		hierarchicalLabel = new JLabel();
		hierarchicalTypeComboBox = new JComboBox();
		
		multiscalePanel = new JPanel();
		
		maxClusterSizeLabel = new JLabel();
		maxClusterSizeTextField = new JTextField();
		
		nrMedoidsLabel = new JLabel();
		nrMedoidsText = new JTextField();
		useClassesAsClustersCheckBox = new JCheckBox();

		// -----------------------------------------------------------------------------
		// GUI Parameters

		setBorder(BorderFactory
		        .createTitledBorder("Neighbor Joining Connection Parameters"));
		setLayout(new GridBagLayout());

		dissimilarityPanel.setBorder(BorderFactory
		        .createTitledBorder("Dissimilarity"));
		dissimilarityPanel.setLayout(new BorderLayout());

		dissimilarityPanel.add(dissimilarityComboBox, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		add(dissimilarityPanel, gridBagConstraints);

		clusteringPanel.setBorder(BorderFactory
		        .createTitledBorder("Clustering Parameters"));
		clusteringPanel.setLayout(new GridBagLayout());

		clusteringTypePanel.setBorder(BorderFactory
		        .createTitledBorder("Clustering Type"));
		clusteringTypePanel.setLayout(new GridBagLayout());

		// Entry positions are the type codes 0 to 7 that the switch in
		// clusteringTechniqueComboBoxActionPerformed and the numeric checks in reset() and
		// finished() test against.
		clusteringTechniqueComboBox.setModel(new DefaultComboBoxModel(
		        new String[] { "K-means", "Bissecting K-means", "K-medoids",
		                "Hierarchical", "X-means", "Clustream", "DBScan",
		                "IsoData" }));
		// Each selection in this combo box reruns the visibility switch, so the technique-specific
		// controls follow the chosen technique.
		clusteringTechniqueComboBox
		        .addActionListener(new ActionListener() {
			        @Override
					public void actionPerformed(ActionEvent evt) {
				        clusteringTechniqueComboBoxActionPerformed(evt);
			        }
		        });

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		clusteringTypePanel.add(clusteringTechniqueComboBox, gridBagConstraints);

		// Row 6 is the highest row inside clusteringPanel, so the technique selector sits below
		// the count fields and the IsoData and hierarchical sub-panels.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;

		clusteringPanel.add(clusteringTypePanel, gridBagConstraints);

		nrclustersLabel.setText("Number Clusters : ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		clusteringPanel.add(nrclustersLabel, gridBagConstraints);

		nrclustersTextField.setColumns(5);
		nrclustersTextField.setText("5");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		clusteringPanel.add(nrclustersTextField, gridBagConstraints);
		
		
		// gridx is left at its default RELATIVE here and for the field below, so the label opens
		// row 1 and the text field is placed right after it.
		nrMicroclustersLabel.setText("Number of MicroClusters : ");
		gridBagConstraints  = new GridBagConstraints();
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		clusteringPanel.add(nrMicroclustersLabel, gridBagConstraints);
		
		nrMicroclustersTextField.setColumns(5);
		nrMicroclustersTextField.setText("100");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		clusteringPanel.add(nrMicroclustersTextField, gridBagConstraints);
		
		
		// Spans both columns at row 2, with its combo box spanning row 3 beneath it.
		centroidSelectionTechniqueLabel.setText("Centers Selection Technique : ");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		clusteringPanel.add(centroidSelectionTechniqueLabel, gridBagConstraints);

		// Like the technique list, only the selected index is stored, so these entries must stay
		// in the order the component expects.
		centroidSelectionTechniqueComboBox.setModel(new DefaultComboBoxModel(
		        new String[] { "Kmeans++", "Equally Spaced Centers",
		                "Sequential Centers", "Clustream Centers",
		                "Randomly Centers" }));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		clusteringPanel.add(centroidSelectionTechniqueComboBox,
		        gridBagConstraints);

		/*
		 * ISODATA - ALGORITHM
		 */
		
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

        // The defaults here and in the next four fields are shown until reset() loads a stored
        // IsoData parameter string over them. Each field gets a fixed preferred size of 46 by 20.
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


		
		// The IsoData panel sits at row 4 and the hierarchical panel at row 5 of clusteringPanel;
		// the switch shows at most one of them at a time.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		clusteringPanel.add(isodataPanel, gridBagConstraints);
		
		
		

		hierarchicalLabel.setText("Hierarchical Type : ");
		hierarchicalPanel.add(hierarchicalLabel);

		hierarchicalTypeComboBox.setModel(new DefaultComboBoxModel(
		        new String[] { "Single Link", "Complete Link", "Average Link"

		        }));
		hierarchicalPanel.add(hierarchicalTypeComboBox);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		clusteringPanel.add(hierarchicalPanel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		add(clusteringPanel, gridBagConstraints);
		
		
		// An empty title still draws the titled-border frame, grouping the size and medoid fields
		// without a caption.
		multiscalePanel.setBorder(BorderFactory.createTitledBorder(""));
		multiscalePanel.setLayout(new GridBagLayout());
		
		maxClusterSizeLabel.setText("Max Cluster Size : ");
		// Default constraints resolve to the first cell, column 0 of row 0, beside the size field
		// placed explicitly at column 1.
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
		
		// Row 6 places the multiscale fields below the clustering panel at row 4.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		add(multiscalePanel, gridBagConstraints);
		
		// Row 3 places the checkbox between the dissimilarity panel at row 0 and the clustering
		// panel at row 4.
		useClassesAsClustersCheckBox.setText("Use Classes as Initial Clusters");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		add(useClassesAsClustersCheckBox, gridBagConstraints);

	}

	/**
	 * Shows or hides the technique-specific controls for the selected clustering technique.
	 */
	private void clusteringTechniqueComboBoxActionPerformed(
	        ActionEvent evt) {

		// Every numbered case sets the same seven controls, so the resulting layout depends only
		// on the new index and not on the previous selection. Codes 0, 1 and 2 share an identical
		// layout. Code 3 adds the hierarchical panel, and code 5 alone shows the microcluster and
		// centre-selection controls. Code 7 alone shows the IsoData panel. Codes 4, 6 and 7
		// disable the cluster count field. The default branch, reached with index -1 when nothing
		// is selected, leaves everything as it was.
		switch (clusteringTechniqueComboBox.getSelectedIndex()) {
		case 2:
			nrclustersTextField.setEnabled(true);
			nrMicroclustersLabel.setVisible(false);
			nrMicroclustersTextField.setVisible(false);
			centroidSelectionTechniqueLabel.setVisible(false);
			centroidSelectionTechniqueComboBox.setVisible(false);
			hierarchicalPanel.setVisible(false);
			isodataPanel.setVisible(false);
			break;

		case 0:
			nrclustersTextField.setEnabled(true);
			nrMicroclustersLabel.setVisible(false);
			nrMicroclustersTextField.setVisible(false);
			centroidSelectionTechniqueLabel.setVisible(false);
			centroidSelectionTechniqueComboBox.setVisible(false);
			hierarchicalPanel.setVisible(false);
			isodataPanel.setVisible(false);
			break;

		case 1:
			nrclustersTextField.setEnabled(true);
			nrMicroclustersLabel.setVisible(false);
			nrMicroclustersTextField.setVisible(false);
			centroidSelectionTechniqueLabel.setVisible(false);
			centroidSelectionTechniqueComboBox.setVisible(false);
			hierarchicalPanel.setVisible(false);
			isodataPanel.setVisible(false);
			break;

		case 3:
			nrclustersTextField.setEnabled(true);
			nrMicroclustersLabel.setVisible(false);
			nrMicroclustersTextField.setVisible(false);
			centroidSelectionTechniqueLabel.setVisible(false);
			centroidSelectionTechniqueComboBox.setVisible(false);
			isodataPanel.setVisible(false);
			hierarchicalPanel.setVisible(true);
			break;
			
		case 4:
			nrclustersTextField.setEnabled(false);
			nrMicroclustersLabel.setVisible(false);
			nrMicroclustersTextField.setVisible(false);
			centroidSelectionTechniqueLabel.setVisible(false);
			centroidSelectionTechniqueComboBox.setVisible(false);
			hierarchicalPanel.setVisible(false);
			isodataPanel.setVisible(false);
			break;
			
		case 5:
			nrclustersTextField.setEnabled(true);
			nrMicroclustersLabel.setVisible(true);
			nrMicroclustersTextField.setVisible(true);
			centroidSelectionTechniqueLabel.setVisible(true);
			centroidSelectionTechniqueComboBox.setVisible(true);
			hierarchicalPanel.setVisible(false);
			isodataPanel.setVisible(false);
			break;
			
			
		case 6:
			nrclustersTextField.setEnabled(false);
			nrMicroclustersLabel.setVisible(false);
			nrMicroclustersTextField.setVisible(false);
			centroidSelectionTechniqueLabel.setVisible(false);
			centroidSelectionTechniqueComboBox.setVisible(false);
			hierarchicalPanel.setVisible(false);
			isodataPanel.setVisible(false);
			break;
			
		case 7:
			nrclustersTextField.setEnabled(false);
			nrMicroclustersLabel.setVisible(false);
			nrMicroclustersTextField.setVisible(false);
			centroidSelectionTechniqueLabel.setVisible(false);
			centroidSelectionTechniqueComboBox.setVisible(false);
			hierarchicalPanel.setVisible(false);
			isodataPanel.setVisible(true);
			break;
			
		default:
			break;
		}

	}

	/**
	 * @see vispipelinebasics.interfaces.AbstractParametersView#reset()
	 */
	@Override
	public void reset() {

		// The item passed is an enum constant, matching the constants added in the constructor.
		dissimilarityComboBox.setSelectedItem(comp.getDissimilarityType());
		// The stored type must be a valid index from -1 to 7. JComboBox.setSelectedIndex throws
		// IllegalArgumentException for anything outside that range.
		clusteringTechniqueComboBox.setSelectedIndex(comp.getClusteringType());
		
		// For IsoData the stored string must split into at least six fields. For example,
		// "4;2;0.0001;0.0004;1;40" fills the minimum cluster count with 4, the minimum number
		// threshold with 2, and so on up to 40 iterations. A null or empty string keeps the
		// default texts. String.split drops trailing empty fields, so "4;2;;;;" yields only two
		// entries and the index 2 read fails.
		if(comp.getClusteringType() == 7){
			isodataPanel.setVisible(true);
			
			if((comp.getClusteringParams() != null) && (!comp.getClusteringParams().isEmpty())){
				String[] params = comp.getClusteringParams().split(";");
				kTextField.setText(params[0]);
				minNumThresTextField.setText(params[1]);
				stdDeviationThresTextField.setText(params[2]);
				minDistanceThresTextField.setText(params[3]);
				maxMergeNumsThresTextField.setText(params[4]);
				maxItersTextField.setText(params[5]);
			}
		}else if(comp.getClusteringType() == 5){
			// Clustream stores its microcluster count as the whole parameter string, for example
			// "100".
			nrMicroclustersTextField.setText(comp.getClusteringParams());
		}else if(comp.getClusteringType() >= 0 && comp.getClusteringType() <= 3){
			// For hierarchical clustering the string is the count and the linkage name, such as
			// "5;Complete Link", and it must not be null. A name that is not in the list leaves
			// the linkage selection unchanged, since the combo box is not editable.
			if(comp.getClusteringType() == 3){
				String[] params = comp.getClusteringParams().split(";");
				nrclustersTextField.setText(params[0]);
				hierarchicalTypeComboBox.setSelectedItem(params[1]);
			}else{
				nrclustersTextField.setText(comp.getClusteringParams());
			}
		}
		
		useClassesAsClustersCheckBox.setSelected(comp.isUseClassesAsClusters());
		// The stored technique index must lie between -1 and 4, the range of the five listed
		// centre selection techniques.
		centroidSelectionTechniqueComboBox.setSelectedIndex(comp.getCenterSelectionTechnique());

		// This runs after the branches above, so whatever they wrote into the cluster count field
		// is replaced. The field ends up showing comp.getNumClusters().
		nrclustersTextField.setText(Integer.toString(comp.getNumClusters()));
		
		maxClusterSizeTextField.setText(Integer.toString(comp.getMaxClusterSize()));
		
		nrMedoidsText.setText(Integer.toString(comp.getNumMedoids()));

	}

	/**
	 * @see vispipelinebasics.interfaces.AbstractParametersView#finished()
	 */
	@Override
	public void finished() throws IOException {

		// The cast holds because the constructor filled this combo box only with DissimilarityType
		// constants.
		comp.setDissimilarityType((DissimilarityFactory.DissimilarityType) dissimilarityComboBox
		        .getSelectedItem());
		// The type is written first because the branches below test comp.getClusteringType()
		// rather than the combo box.
		comp.setClusteringType(clusteringTechniqueComboBox.getSelectedIndex());
		
		// The parameter string is rebuilt only for types 0 to 3, 5 and 7. Types 4 and 6 leave the
		// previously stored string on the component unchanged.
		if(comp.getClusteringType() == 5){
			comp.setClusteringParams(nrMicroclustersTextField.getText());
		}else if(comp.getClusteringType() == 7){
			// Joins the six IsoData fields in the order reset() splits them. With the default
			// texts the result is "4;2;0.0001;0.0004;1;40".
			String isodataParameters = kTextField.getText() + ";" + minNumThresTextField.getText() + ";" + stdDeviationThresTextField.getText() + ";" + minDistanceThresTextField.getText() + ";" + maxMergeNumsThresTextField.getText() + ";" + maxItersTextField.getText();
			comp.setClusteringParams(isodataParameters);
		}else if(comp.getClusteringType() >= 0 && comp.getClusteringType() <= 3){
			// Gives "5" for types 0 to 2, or "5;Single Link" for type 3 with the default count and
			// first linkage. The text is not validated here.
			String hparameters = nrclustersTextField.getText();
			if(comp.getClusteringType() == 3){
				hparameters += ";" + hierarchicalTypeComboBox.getSelectedItem();
			}
			comp.setClusteringParams(hparameters);
		}
		comp.setUseClassesAsClusters(useClassesAsClustersCheckBox.isSelected());
		comp.setCenterSelectionTechnique(centroidSelectionTechniqueComboBox
		        .getSelectedIndex());
		// Integer.parseInt throws NumberFormatException on empty or non-numeric text, which leaves
		// finished() after the setters above have already updated comp.
		comp.setMaxClusterSize(Integer.parseInt(maxClusterSizeTextField.getText()));
		// Integer.valueOf also throws NumberFormatException on bad text. Everything but the medoid
		// count has been written by then, so a failure leaves comp partly updated.
		comp.setNumMedoids(Integer.valueOf(nrMedoidsText.getText()));
	}


}
