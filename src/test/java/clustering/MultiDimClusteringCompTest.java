/*
 * Runs the component end to end on the stub points file for each clustering type from 0 to 6 under
 * each dissimilarity type. Its output classes must split the rows exactly as the file's own
 * classes do, and a missing file must make execute throw IOException.
 */
package clustering;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import distance.dissimilarity.DissimilarityFactory.DissimilarityType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class MultiDimClusteringCompTest {

    /**
     * Only the type, dissimilarity and centroid selection vary between cases; every other setting
     * is fixed.
     */
    private static MultiDimClusteringComp comp(int type, DissimilarityType diss, int centres) {
        MultiDimClusteringComp comp = new MultiDimClusteringComp();
        comp.setPointsFileName(Points.FILE);
        comp.setTypeCluster(type);
        comp.setDisstype(diss);
        comp.setNumberCluster(3);
        comp.setNumberMicroCluster(10);
        comp.setCentroidSelectionTechnique(centres);
        comp.setK(3);
        comp.setStdDeviationThres(2f);
        comp.setMinDistanceThres(0.5f);
        return comp;
    }

    static List<Arguments> techniques() {
        List<Arguments> cases = new ArrayList<Arguments>();
        for (int type = 0; type <= 6; type++) {
            for (DissimilarityType diss : DissimilarityType.values()) {
                cases.add(Arguments.of(type, diss, 0));
            }
        }
        // Gives 7 × 3 = 21 cases with selection 0, plus one with selection 1 for type 4, for 22 in
        // all.
        cases.add(Arguments.of(4, DissimilarityType.EUCLIDEAN, 1));
        return cases;
    }

    @ParameterizedTest
    @MethodSource("techniques")
    void eachTechniqueGivesEachGroupAClassOfItsOwn(int type, DissimilarityType diss, int centres) throws IOException {
        MultiDimClusteringComp comp = comp(type, diss, centres);
        comp.getParametersEditor().finished();
        comp.execute();

        assertEquals(type, comp.getTypeCluster());
        // Partitions are compared as sets of row sets, so the class numbers may differ from the
        // file's as long as the grouping matches.
        assertEquals(Points.byClass(Points.load()), Points.byClass(comp.output()));
        // The grouping check accepts any class numbers; this loop also bounds them below 3.
        for (int i = 0; i < comp.output().getRowCount(); i++) {
            assertEquals(true, comp.output().getClassData(i) < 3);
        }
    }

    @Test
    void missingPointsFileFails() throws IOException {
        MultiDimClusteringComp comp = comp(3, DissimilarityType.EUCLIDEAN, 0);
        comp.setPointsFileName("stubs/no-such.data");
        comp.getParametersEditor().finished();
        assertThrows(IOException.class, comp::execute);
    }
}
