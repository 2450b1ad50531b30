/*
 * Sets the first and last k on the pack component before its editor is created and runs it through
 * finished() and execute(). The test then checks that the initial value survives the editor and
 * that the pack holds one clustering per k, named in order, each with k top-level clusters.
 */
package clustering.pack;

import static org.junit.jupiter.api.Assertions.assertEquals;

import clustering.Points;

import datamining.clustering.pack.ClusterPack;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class ClusterPackCompTest {

    @Test
    void packHoldsOneClusteringPerKFromTheInitialKSetBeforeTheEditorOpens() throws IOException {
        ClusterPackComp comp = new ClusterPackComp();
        comp.setInitialK("2");
        comp.setFinalK("4");
        comp.getParametersEditor().finished();
        comp.input(Points.load());
        comp.execute();

        assertEquals("2", comp.getInitialK());
        ClusterPack pack = comp.output();
        assertEquals(List.of("kmeans-2.clus", "kmeans-3.clus", "kmeans-4.clus"), pack.getClusterNameList());
        for (int k = 2; k <= 4; k++) {
            assertEquals(k, pack.getClusterDataMap().get("kmeans-" + k + ".clus").getSubClusters().size());
        }
    }
}
