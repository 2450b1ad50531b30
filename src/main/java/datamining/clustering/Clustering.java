package datamining.clustering;

import distance.dissimilarity.AbstractDissimilarity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A clustering technique: it groups rows, compared by the dissimilarity it is given, and gives the
 * clusters as lists of row indices. Random choices come from a generator with a fixed seed, made
 * anew for each run, so that runs repeat.
 */
public abstract class Clustering {

    /**
     * Bounds the Lloyd steps, which need not settle under a dissimilarity other than Euclidean.
     */
    private static final int MAX_STEPS = 1000;
    private static final long SEED = 1;

    protected final AbstractDissimilarity diss;
    protected Random random = new Random(SEED);

    protected Clustering(AbstractDissimilarity diss) {
        this.diss = diss;
    }

    /**
     * Clusters the given rows of points.
     *
     * @param members the indices of the rows to cluster
     * @return the clusters, none empty, each a list of indices taken from members
     */
    public List<List<Integer>> execute(float[][] points, List<Integer> members) {
        random = new Random(SEED);
        return cluster(points, members);
    }

    protected abstract List<List<Integer>> cluster(float[][] points, List<Integer> members);

    /**
     * The indices 0 to n - 1.
     */
    public static List<Integer> range(int n) {
        List<Integer> list = new ArrayList<Integer>(n);
        for (int i = 0; i < n; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * The mean of the members, each counted with its weight; weights may be null for all ones.
     */
    public static float[] mean(float[][] points, float[] weights, List<Integer> members) {
        float[] mean = new float[points[members.get(0)].length];
        double total = 0;
        for (int row : members) {
            float weight = weights == null ? 1 : weights[row];
            for (int j = 0; j < mean.length; j++) {
                mean[j] += weight * points[row][j];
            }
            total += weight;
        }
        for (int j = 0; j < mean.length; j++) {
            mean[j] /= total;
        }
        return mean;
    }

    /**
     * The sum of the squared dissimilarities of the members to their mean.
     */
    protected double sse(float[][] points, List<Integer> members) {
        float[] mean = mean(points, null, members);
        double sum = 0;
        for (int row : members) {
            double d = diss.calculate(points[row], mean);
            sum += d * d;
        }
        return sum;
    }

    /**
     * Splits the members in two by K-means with k = 2; fewer than two clusters come back when the
     * members cannot be told apart.
     */
    protected List<List<Integer>> twoMeans(float[][] points, List<Integer> members) {
        return lloyd(points, null, members, rowsOf(points, seed(points, null, members, 2)));
    }

    /**
     * The index of the centre nearest to the point; the first of equals.
     */
    protected int nearest(float[] point, List<float[]> centres) {
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < centres.size(); i++) {
            float distance = diss.calculate(point, centres.get(i));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    /**
     * K-means++ seeding: the first member drawn with chance in proportion to its weight, each next
     * one in proportion to its weight times its squared dissimilarity to the nearest chosen.
     *
     * @return the chosen members, at most as many as there are members
     */
    protected List<Integer> seed(float[][] points, float[] weights, List<Integer> members, int k) {
        List<Integer> chosen = new ArrayList<Integer>();
        double[] share = new double[members.size()];
        for (int i = 0; i < share.length; i++) {
            share[i] = weights == null ? 1 : weights[members.get(i)];
        }
        while (chosen.size() < Math.min(k, members.size())) {
            int pick = draw(share);
            chosen.add(members.get(pick));
            float[] centre = points[members.get(pick)];
            for (int i = 0; i < share.length; i++) {
                double d = diss.calculate(points[members.get(i)], centre);
                double w = weights == null ? 1 : weights[members.get(i)];
                share[i] = chosen.size() == 1 ? w * d * d : Math.min(share[i], w * d * d);
            }
            share[pick] = 0;
        }
        return chosen;
    }

    /**
     * Draws an index with chance in proportion to its share, among those not yet drawn when all
     * shares are zero.
     */
    private int draw(double[] share) {
        double total = 0;
        for (double s : share) {
            total += s;
        }
        if (total <= 0) {
            return random.nextInt(share.length);
        }
        double r = random.nextDouble() * total;
        for (int i = 0; i < share.length; i++) {
            r -= share[i];
            if (r < 0 && share[i] > 0) {
                return i;
            }
        }
        for (int i = share.length - 1; i >= 0; i--) {
            if (share[i] > 0) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Copies of the given rows, to serve as centres.
     */
    protected static List<float[]> rowsOf(float[][] points, List<Integer> rows) {
        List<float[]> centres = new ArrayList<float[]>();
        for (int row : rows) {
            centres.add(points[row].clone());
        }
        return centres;
    }

    /**
     * Lloyd steps from the given centres, which are moved to the weighted means of their members,
     * until no member changes cluster.
     *
     * @return the non-empty clusters, in the order of their centres
     */
    protected List<List<Integer>> lloyd(float[][] points, float[] weights, List<Integer> members, List<float[]> centres) {
        List<List<Integer>> clusters = null;
        for (int step = 0; step < MAX_STEPS; step++) {
            List<List<Integer>> previous = clusters;
            clusters = assign(points, members, centres);
            if (clusters.equals(previous)) {
                break;
            }
            for (int c = 0; c < centres.size(); c++) {
                if (!clusters.get(c).isEmpty()) {
                    centres.set(c, mean(points, weights, clusters.get(c)));
                }
            }
        }
        return nonEmpty(clusters);
    }

    /**
     * The members of each centre's cluster, each member with its nearest centre, in the order of
     * the centres; some may be empty.
     */
    protected List<List<Integer>> assign(float[][] points, List<Integer> members, List<float[]> centres) {
        List<List<Integer>> clusters = new ArrayList<List<Integer>>();
        for (int c = 0; c < centres.size(); c++) {
            clusters.add(new ArrayList<Integer>());
        }
        for (int row : members) {
            clusters.get(nearest(points[row], centres)).add(row);
        }
        return clusters;
    }

    /**
     * The clusters that are not empty, in their order.
     */
    protected static List<List<Integer>> nonEmpty(List<List<Integer>> clusters) {
        List<List<Integer>> nonEmpty = new ArrayList<List<Integer>>();
        for (List<Integer> cluster : clusters) {
            if (!cluster.isEmpty()) {
                nonEmpty.add(cluster);
            }
        }
        return nonEmpty;
    }
}
