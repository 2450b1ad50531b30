/*
 * Loads a points matrix from pointsFileName, clusters every row with the technique chosen by
 * typeCluster under the dissimilarity chosen by disstype, and writes each row's cluster number
 * into its class. The parameters are plain fields set through the accessors, usually by the editor
 * from getParametersEditor. execute reads them once per run, so a change applies from the next
 * run. The labelled matrix stays in a transient field until reset, and output gives it back.
 */
package clustering;

import datamining.clustering.BisectingKMeans;
import datamining.clustering.Clustering;
import datamining.clustering.Clustream;
import datamining.clustering.DBScan;
import datamining.clustering.IsoData;
import datamining.clustering.KMeans;
import datamining.clustering.KMedoids;
import datamining.clustering.XMeans;

import distance.dissimilarity.AbstractDissimilarity;
import distance.dissimilarity.DissimilarityFactory;

import java.io.IOException;
import java.util.List;

import matrix.AbstractMatrix;
import matrix.DenseMatrix;

import vispipelinebasics.annotations.VisComponent;
import vispipelinebasics.interfaces.AbstractComponent;

/**
 * Reads a points file and clusters its rows in the original attribute space. The output is the
 * points matrix with each row's class set to the number of its cluster.
 */
@VisComponent(hierarchy = "Data Mining",
        name = "Multidimensional Clustering",
        description = "Cluster the points of a file in their original attribute space.")
public class MultiDimClusteringComp implements AbstractComponent {

    public static final long serialVersionUID = 1L;

    @Override
    public void execute() throws IOException {
        // The dissimilarity is made first because every technique takes it in its constructor, so
        // an unknown typeCluster fails with an IOException before the file is read.
        AbstractDissimilarity diss = DissimilarityFactory.getInstance(disstype);
        Clustering clustering = createClustering(diss);
        // A fresh matrix is loaded on each run, so classes written by an earlier run do not carry
        // over into this one.
        AbstractMatrix points = new DenseMatrix();
        points.load(pointsFileName);
        float[][] rows = points.getRows();
        // Every row index takes part, and the technique gives back lists of these indices, one
        // list per cluster, none of them empty.
        List<List<Integer>> clusters = clustering.execute(rows, Clustering.range(rows.length));
        // The cluster's position in the list becomes the class. For clusters [[0, 2], [1]], rows 0
        // and 2 get class 0 and row 1 gets class 1. DBScan puts its noise rows in a last cluster,
        // so they get the highest number.
        for (int c = 0; c < clusters.size(); c++) {
            for (int row : clusters.get(c)) {
                points.setClassData(row, c);
            }
        }
        // This is stored only after labelling ends, so a run that throws leaves the previous
        // output in place.
        matrix = points;
    }

    /**
     * The technique of the type code: 0 bisecting k-means, 1 k-medoids, 2 x-means, 3 k-means,
     * 4 clustream, 5 dbscan, 6 isodata.
     */
    private Clustering createClustering(AbstractDissimilarity diss) throws IOException {
        // These codes differ from MultiscaleClusteringComp's, where 0 is k-means. XMeans and
        // DBScan take no cluster count, so numberCluster has no effect on types 2 and 5.
        switch (typeCluster) {
            case 0:
                return new BisectingKMeans(diss, numberCluster);
            case 1:
                return new KMedoids(diss, numberCluster);
            case 2:
                return new XMeans(diss);
            case 3:
                return new KMeans(diss, numberCluster);
            case 4:
                // numberCluster is the final count here, and numberMicroCluster is the limit on
                // micro-clusters. centroidSelectionTechnique uses the Clustream constants: 0 is
                // k-means++ seeding, which is also what any value outside 1 to 4 gives.
                return new Clustream(diss, numberMicroCluster, numberCluster, centroidSelectionTechnique);
            case 5:
                return new DBScan(diss);
            case 6:
                // Only type 6 reads k and the five fields after it, in this argument order.
                return new IsoData(diss, k, minNumThres, stdDeviationThres, minDistanceThres, maxMergeNumsThres, maxIters);
            default:
                throw new IOException("Clustering type " + typeCluster + " is not available.");
        }
    }

    /**
     * The points read by the last run, each row's class being the number of its cluster.
     */
    public AbstractMatrix output() {
        return matrix;
    }

    @Override
    public MultiDimClusteringParamView getParametersEditor() {
        // The editor is made once and then reused. Because the field is transient, the editor is
        // made again on demand after deserialization.
        if (paramview == null) {
            paramview = new MultiDimClusteringParamView(this);
        }
        return paramview;
    }

    @Override
    public void reset() {
        // Only the output is cleared, and all parameters stay as set.
        matrix = null;
    }

    public String getPointsFileName() {
        return pointsFileName;
    }

    public void setPointsFileName(String pointsFileName) {
        this.pointsFileName = pointsFileName;
    }

    public DissimilarityFactory.DissimilarityType getDisstype() {
        return disstype;
    }

    public void setDisstype(DissimilarityFactory.DissimilarityType disstype) {
        this.disstype = disstype;
    }

    public int getNumberCluster() {
        return numberCluster;
    }

    public void setNumberCluster(int numberCluster) {
        this.numberCluster = numberCluster;
    }

    public int getNumberMicroCluster() {
        return numberMicroCluster;
    }

    public void setNumberMicroCluster(int numberMicroCluster) {
        this.numberMicroCluster = numberMicroCluster;
    }

    public int getCentroidSelectionTechnique() {
        return centroidSelectionTechnique;
    }

    public void setCentroidSelectionTechnique(int centroidSelectionTechnique) {
        this.centroidSelectionTechnique = centroidSelectionTechnique;
    }

    public int getTypeCluster() {
        return typeCluster;
    }

    public void setTypeCluster(int typeCluster) {
        this.typeCluster = typeCluster;
    }

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }

    public int getMinNumThres() {
        return minNumThres;
    }

    public void setMinNumThres(int minNumThres) {
        this.minNumThres = minNumThres;
    }

    public float getStdDeviationThres() {
        return stdDeviationThres;
    }

    public void setStdDeviationThres(float stdDeviationThres) {
        this.stdDeviationThres = stdDeviationThres;
    }

    public float getMinDistanceThres() {
        return minDistanceThres;
    }

    public void setMinDistanceThres(float minDistanceThres) {
        this.minDistanceThres = minDistanceThres;
    }

    public int getMaxMergeNumsThres() {
        return maxMergeNumsThres;
    }

    public void setMaxMergeNumsThres(int maxMergeNumsThres) {
        this.maxMergeNumsThres = maxMergeNumsThres;
    }

    public int getMaxIters() {
        return maxIters;
    }

    public void setMaxIters(int maxIters) {
        this.maxIters = maxIters;
    }

    private String pointsFileName = "";
    private DissimilarityFactory.DissimilarityType disstype = DissimilarityFactory.DissimilarityType.EUCLIDEAN;
    private int numberCluster = 5;
    private int numberMicroCluster = 100;
    private int centroidSelectionTechnique = 0;
    private int typeCluster = 0;
    /**
     * The fields from k through maxIters are read only by type 6.
     */
    private int k = 4;
    private int minNumThres = 2;
    private float stdDeviationThres = 0.0001f;
    private float minDistanceThres = 0.0004f;
    private int maxMergeNumsThres = 1;
    private int maxIters = 40;
    /**
     * This is null until a run succeeds and again after reset. Being transient, it is not
     * serialized with the parameters.
     */
    private transient AbstractMatrix matrix;
    private transient MultiDimClusteringParamView paramview;
}
