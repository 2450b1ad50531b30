package datamining.clustering;

import distance.dissimilarity.AbstractDissimilarity;

import java.util.ArrayList;
import java.util.List;

/**
 * K-medoids: k rows as medoids, seeded as K-means++ seeds centres; each row joins its nearest
 * medoid, then each cluster's medoid becomes the member with the least summed dissimilarity to the
 * others, until no medoid changes.
 */
public class KMedoids extends Clustering {

    private final int k;

    public KMedoids(AbstractDissimilarity diss, int k) {
        super(diss);
        this.k = k;
    }

    @Override
    protected List<List<Integer>> cluster(float[][] points, List<Integer> members) {
        List<Integer> medoids = seed(points, null, members, k);
        while (true) {
            List<List<Integer>> clusters = nonEmpty(assign(points, members, rowsOf(points, medoids)));
            List<Integer> next = new ArrayList<Integer>();
            for (List<Integer> cluster : clusters) {
                next.add(medoid(points, cluster));
            }
            if (next.equals(medoids)) {
                return clusters;
            }
            medoids = next;
        }
    }

    /**
     * The member with the least summed dissimilarity to the other members; the first of equals.
     */
    private int medoid(float[][] points, List<Integer> cluster) {
        int best = cluster.get(0);
        double bestSum = Double.MAX_VALUE;
        for (int candidate : cluster) {
            double sum = 0;
            for (int row : cluster) {
                sum += diss.calculate(points[candidate], points[row]);
            }
            if (sum < bestSum) {
                bestSum = sum;
                best = candidate;
            }
        }
        return best;
    }
}
