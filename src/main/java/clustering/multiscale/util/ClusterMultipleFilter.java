/*
 * File filter used by the cluster open and save dialogs; it recognizes the single .clus extension
 * and supplies its description and the CLUSTER.DIR property key.
 */
package clustering.multiscale.util;

import java.util.ArrayList;

import visualizationbasics.util.filter.AbstractMultipleFilter;

/**
 * Clustering deposit extension filter
 */
public class ClusterMultipleFilter extends AbstractMultipleFilter{
    public static final String CLUSTER_EXT = "clus";
    
    /**
     * Static and filled once when the class loads, so every instance returns this same one-element
     * list.
     */
    private static ArrayList<String> extensions=new ArrayList<String>();
    static{
        extensions.add(CLUSTER_EXT);
    }
    
    public ClusterMultipleFilter(){
    }

    @Override
    public ArrayList<String> getFileExtensions() {
        return extensions;
    }

    @Override
    public String getProperty() {
        return "CLUSTER.DIR";
    }
    @Override
    public String getFileExtension() {
        return CLUSTER_EXT;
    }

    @Override
    public String getDescription() {
        return "Cluster File (*.clus)";
    }
}
