/*
 * Checks that loading the control panel puts the built-in, extra and Arabic-named functions into
 * the one list that getAllAvailableOperators gives. It also checks that the Arabic functions
 * evaluate only the arguments they need, through the shared ExpressionReader. load wraps
 * ControlPanel.load so that FormulaModelTest and NoteCalculatorTest can reuse it.
 */
package dravolix.test.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dravolix.math.operations.Operator;
import dravolix.math.operations.extra.CustomFunctionFactory;
import dravolix.math.operations.factory.OperatorFactory;
import dravolix.math.operations.parser.ExpressionReader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ControlPanelTest {

    /**
     * Catches every Exception, so a load that stops early shows up only through the assertions
     * that follow.
     */
    static void load() {
        try {
            ControlPanel.load();
        } catch (Exception endOfFile) {
            // load ends by throwing at the end of the file, as ControlPanel.main expects
        }
    }

    @Test
    void loadListsTheBuiltInExtraAndArabicFunctions() {
        load();
        Map<String, OperatorFactory<? extends Operator>> byName = new HashMap<String, OperatorFactory<? extends Operator>>();
        for (OperatorFactory<? extends Operator> factory : ControlPanel.getAllAvailableOperators()) {
            // Keyed by exact name; a later factory with the same name replaces an earlier one in
            // the map.
            byName.put(factory.getName(), factory);
        }
        assertTrue(byName.keySet().containsAll(Arrays.asList("if", "while", "floor", "PI", "Print", "ToBinary",
                "IsEven", "JFrame", "Message", "Input", "إذا", "جتا", "ظا", "زاوية", "أرض", "عشوائي", "مادامت")));
        // The operand PI is expected as the very last element, after every function.
        assertEquals("PI", ControlPanel.getAllAvailableOperators().lastElement().getName());
        assertEquals("while(a, b)", ((CustomFunctionFactory) byName.get("مادامت")).getExpression());
        assertEquals(2, byName.get("مادامت").getDefaultArgumentCount());
    }

    @Test
    void arabicFunctionsEvaluateOnlyWhatTheyNeed() throws Exception {
        load();
        ExpressionReader reader = ExpressionReader.getInstance();
        // إذا skips its else branch, مادامت re-reads its condition on every round
        assertEquals(8.0, reader.readOperation("x = 0, y = إذا(1, 5, x = 9) + مادامت(x < 3, x = x + 1)").result());
        // x keeps its value across readOperation calls on the shared instance, so it reads 3, not
        // 9.
        assertEquals(3.0, reader.readOperation("x").result());
        // زاوية turns 60 degrees into PI / 3 radians, so جتا gives 0.5 within 1e-12.
        assertEquals(Math.cos(Math.PI / 3), reader.readOperation("جتا(زاوية(60))").result(), 1e-12);
    }
}
