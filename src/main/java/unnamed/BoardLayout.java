/*
 * Builds the starting grids for 33 levels as 7 by 6 int arrays and returns the one matching
 * PuzzleCanvas.selectedLevel. getLayout is the entry point: it reads that shared static index and
 * dispatches to one of the buildLayoutN methods. Each builder fills a grid from array literals and
 * uses no other state. In every grid, a ring of -2 surrounds an inner area of 5 rows by 4 columns,
 * and the inner cells hold small integers that repeat in runs across a row or down a column. The
 * class has no fields, so calls in any order return independent arrays.
 */
package unnamed;

/**
 * Holds only static builders and caches nothing. Each layout therefore costs eight array
 * allocations per call: the outer array plus seven rows.
 */
public final class BoardLayout {
    
    /**
     * This returns the starting grid for the level chosen in PuzzleCanvas.selectedLevel. It reads
     * that static value once per call, so it must be set before calling. Each call builds a
     * brand-new array, so callers may change the result as the game progresses without corrupting
     * later calls or other levels.
     */
    public static final int[][] getLayout() {
        // Dispatch is by exact int value, and case N calls buildLayoutN. A new level needs both a
        // builder and a case here; otherwise its index falls through to the default below.
        switch (PuzzleCanvas.selectedLevel) {
            case 1: return (buildLayout1());
            case 2: return (buildLayout2());
            case 3: return (buildLayout3());
            case 4: return (buildLayout4());
            case 5: return (buildLayout5());
            case 6: return (buildLayout6());
            case 7: return (buildLayout7());
            case 8: return (buildLayout8());
            case 9: return (buildLayout9());
            case 10: return (buildLayout10());
            case 11: return (buildLayout11());
            case 12: return (buildLayout12());
            case 13: return (buildLayout13());
            case 14: return (buildLayout14());
            case 15: return (buildLayout15());
            case 16: return (buildLayout16());
            case 17: return (buildLayout17());
            case 18: return (buildLayout18());
            case 19: return (buildLayout19());
            case 20: return (buildLayout20());
            case 21: return (buildLayout21());
            case 22: return (buildLayout22());
            case 23: return (buildLayout23());
            case 24: return (buildLayout24());
            case 25: return (buildLayout25());
            case 26: return (buildLayout26());
            case 27: return (buildLayout27());
            case 28: return (buildLayout28());
            case 29: return (buildLayout29());
            case 30: return (buildLayout30());
            case 31: return (buildLayout31());
            case 32: return (buildLayout32());
            case 33: return (buildLayout33());
        }
        
        // Any selectedLevel value outside 1 to 33, including zero and negatives, lands here and
        // silently gets layout 1 instead of failing. A caller that stores an unchecked index will
        // therefore always get a playable grid, but it will not be able to tell that the selection
        // was invalid.
        return (buildLayout1());
    }
    
    public static final int[][] buildLayout1() {
        // The outer array starts with seven null rows, and each is assigned below. A row left
        // unassigned would stay null and throw at the first index into it.
        final int[][] layout = new int[7][];
        // Rows 0 and 6 and columns 0 and 5 are all -2. So any inner cell, at rows 1 to 5 and
        // columns 1 to 4, can look one step up, down, left or right without leaving the array. For
        // example, cell [1][1] reads its neighbours at [0][1] and [1][0], both -2.
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        // The inner area holds 20 cells. Here they are four 1s in a square at rows 1-2 and columns
        // 2-3, four 13s, two 0s, the 10 pair, and two each of 9, 3, 7 and 5 stacked in rows 4-5: 4
        // + 4 + 2 + 2 + 8 = 20.
        layout[1] = new int[] {-2,13,1,1,13,-2};
        layout[2] = new int[] {-2,13,1,1,13,-2};
        // The 10 pair in columns 2-3 separates the square above from the four stacked pairs below,
        // and the 0s at [3][1] and [3][4] sit on either side of it.
        layout[3] = new int[] {-2,0,10,10,0,-2};
        layout[4] = new int[] {-2,9,3,7,5,-2};
        layout[5] = new int[] {-2,9,3,7,5,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout2() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,13,1,1,13,-2};
        // Unlike layout 1, the 9 and 7 pairs run down the edge columns in rows 2-3, the 5 and 3
        // pairs do the same in rows 4-5, and both 0s sit together in row 5.
        layout[2] = new int[] {-2,9,1,1,7,-2};
        layout[3] = new int[] {-2,9,13,13,7,-2};
        layout[4] = new int[] {-2,5,10,10,3,-2};
        layout[5] = new int[] {-2,5,0,0,3,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout3() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        // Here 10 and 6 each form a pair across columns 3-4, in rows 1 and 2, beside the square of
        // 1s. The 0s sit together in row 3, columns 1-2.
        layout[1] = new int[] {-2,1,1,10,10,-2};
        layout[2] = new int[] {-2,1,1,6,6,-2};
        layout[3] = new int[] {-2,0,0,13,13,-2};
        layout[4] = new int[] {-2,3,5,13,9,-2};
        layout[5] = new int[] {-2,3,5,13,9,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout4() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,13,1,1,3,-2};
        layout[2] = new int[] {-2,13,1,1,3,-2};
        layout[3] = new int[] {-2,5,9,10,10,-2};
        layout[4] = new int[] {-2,5,9,13,13,-2};
        // The two 0s are not adjacent here. They take the outer columns of row 5, one on each side
        // of the 6 pair.
        layout[5] = new int[] {-2,0,6,6,0,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout5() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,13,1,1,13,-2};
        layout[2] = new int[] {-2,13,1,1,13,-2};
        layout[3] = new int[] {-2,3,5,10,10,-2};
        layout[4] = new int[] {-2,3,5,6,6,-2};
        // This layout has three horizontal pairs: 10 in row 3, 6 in row 4 and 8 in row 5. It is
        // the first layout in the file that uses 8.
        layout[5] = new int[] {-2,0,8,8,0,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout6() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,1,1,5,-2};
        layout[2] = new int[] {-2,3,1,1,5,-2};
        // Row 3 has single 13s at both ends with the 10 pair between them, and the other two 13s
        // sit side by side in row 4. That gives four 13s, the same count as in layout 1.
        layout[3] = new int[] {-2,13,10,10,13,-2};
        layout[4] = new int[] {-2,9,13,13,7,-2};
        layout[5] = new int[] {-2,9,0,0,7,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout7() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        // The 0s begin in row 1, at the two outer columns next to the square of 1s. In layouts 1
        // to 6 they sit in row 3 or row 5.
        layout[1] = new int[] {-2,0,1,1,0,-2};
        layout[2] = new int[] {-2,3,1,1,5,-2};
        layout[3] = new int[] {-2,3,9,7,5,-2};
        layout[4] = new int[] {-2,13,9,7,13,-2};
        // The grid stores values only. Nothing in the array links the two 10s here or the two 13s
        // beside them, so code that needs groups must derive them from value and position.
        layout[5] = new int[] {-2,10,10,13,13,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout8() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,1,1,5,-2};
        layout[2] = new int[] {-2,3,1,1,5,-2};
        // All four inner cells of row 3 are 13. Apart from the -2 border, this is the only row in
        // layouts 1 to 8 filled with a single value.
        layout[3] = new int[] {-2,13,13,13,13,-2};
        layout[4] = new int[] {-2,9,10,10,7,-2};
        layout[5] = new int[] {-2,9,0,0,7,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout9() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        // Row 1 has single 13s on both sides of the square, and rows 4 and 5 match layout 6
        // exactly.
        layout[1] = new int[] {-2,13,1,1,13,-2};
        layout[2] = new int[] {-2,3,1,1,5,-2};
        layout[3] = new int[] {-2,3,10,10,5,-2};
        layout[4] = new int[] {-2,9,13,13,7,-2};
        layout[5] = new int[] {-2,9,0,0,7,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout10() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,13,1,1,13,-2};
        layout[2] = new int[] {-2,13,1,1,13,-2};
        // Rows 3 and 4 repeat the same four values, 9, 7, 5 and 3, so each forms a pair one column
        // wide and two rows tall.
        layout[3] = new int[] {-2,9,7,5,3,-2};
        layout[4] = new int[] {-2,9,7,5,3,-2};
        layout[5] = new int[] {-2,0,10,10,0,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout11() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,13,1,1,13,-2};
        layout[2] = new int[] {-2,3,1,1,5,-2};
        // As in layout 7, 9 and 7 sit side by side in the middle columns and each runs down rows
        // 3-4.
        layout[3] = new int[] {-2,3,9,7,5,-2};
        layout[4] = new int[] {-2,13,9,7,13,-2};
        layout[5] = new int[] {-2,0,10,10,0,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout12() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        // Column 4 holds 13 in all four of rows 1 to 4, a run of four equal cells in one column.
        layout[1] = new int[] {-2,3,1,1,13,-2};
        layout[2] = new int[] {-2,3,1,1,13,-2};
        layout[3] = new int[] {-2,5,7,9,13,-2};
        layout[4] = new int[] {-2,5,7,9,13,-2};
        layout[5] = new int[] {-2,0,10,10,0,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout13() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,1,1,13,-2};
        layout[2] = new int[] {-2,3,1,1,13,-2};
        layout[3] = new int[] {-2,5,10,10,9,-2};
        layout[4] = new int[] {-2,5,13,7,9,-2};
        // The 13 in column 2 and the 7 in column 3 both run down rows 4-5, and the 0s split to the
        // outer columns of row 5.
        layout[5] = new int[] {-2,0,13,7,0,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout14() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,1,1,13,-2};
        layout[2] = new int[] {-2,3,1,1,13,-2};
        // Column 4 again has 13 in rows 1 to 4, as in layout 12, but the 10 pair moves up to row
        // 3.
        layout[3] = new int[] {-2,5,10,10,13,-2};
        layout[4] = new int[] {-2,5,9,7,13,-2};
        layout[5] = new int[] {-2,0,9,7,0,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout15() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        // In this layout the 2 by 2 square of 1 starts in column 1 instead of the middle columns 2
        // and 3, as it also does in layouts 3, 24, 30 and 33. Any code that assumes a fixed
        // starting position for that square cannot rely on these layouts.
        layout[1] = new int[] {-2,1,1,3,5,-2};
        layout[2] = new int[] {-2,1,1,3,5,-2};
        layout[3] = new int[] {-2,13,13,10,10,-2};
        layout[4] = new int[] {-2,13,13,7,9,-2};
        layout[5] = new int[] {-2,0,0,7,9,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout16() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        // The square of 1s sits at the right edge here, in columns 3-4 of rows 1-2. The two 0s are
        // far apart, at [1][2] and [3][4].
        layout[1] = new int[] {-2,3,0,1,1,-2};
        layout[2] = new int[] {-2,3,5,1,1,-2};
        layout[3] = new int[] {-2,13,5,9,0,-2};
        layout[4] = new int[] {-2,13,13,9,7,-2};
        layout[5] = new int[] {-2,10,10,13,7,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout17() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,1,1,5,-2};
        layout[2] = new int[] {-2,3,1,1,5,-2};
        layout[3] = new int[] {-2,7,10,10,9,-2};
        layout[4] = new int[] {-2,7,13,13,9,-2};
        // Row 5 ends with 13 at both outer columns, below the 7 and 9 pairs that fill columns 1
        // and 4 in rows 3-4.
        layout[5] = new int[] {-2,13,0,0,13,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout18() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,1,1,13,-2};
        layout[2] = new int[] {-2,3,1,1,13,-2};
        layout[3] = new int[] {-2,10,10,13,13,-2};
        // The 6 pair in row 4 lies between the 5 and 9 pairs, which run down rows 4-5 at each
        // edge.
        layout[4] = new int[] {-2,5,6,6,9,-2};
        layout[5] = new int[] {-2,5,0,0,9,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout19() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,1,1,5,-2};
        layout[2] = new int[] {-2,3,1,1,5,-2};
        // Both 0s are stacked in column 3 of rows 3-4, so here they are vertical neighbours rather
        // than side by side.
        layout[3] = new int[] {-2,13,9,0,13,-2};
        layout[4] = new int[] {-2,13,9,0,13,-2};
        layout[5] = new int[] {-2,10,10,6,6,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout20() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,1,1,13,-2};
        layout[2] = new int[] {-2,3,1,1,13,-2};
        layout[3] = new int[] {-2,5,10,10,9,-2};
        layout[4] = new int[] {-2,5,6,6,9,-2};
        // Row 5 is the same 13, 0, 0, 13 as in layout 17.
        layout[5] = new int[] {-2,13,0,0,13,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout21() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,5,7,13,-2};
        layout[2] = new int[] {-2,3,5,7,13,-2};
        layout[3] = new int[] {-2,10,10,13,13,-2};
        // The square of 1s sits at rows 4-5 and columns 3-4. This is the first layout in which it
        // leaves rows 1 and 2.
        layout[4] = new int[] {-2,6,6,1,1,-2};
        layout[5] = new int[] {-2,0,0,1,1,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout22() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,13,1,1,3,-2};
        layout[2] = new int[] {-2,13,1,1,3,-2};
        // Column 1 repeats the four-cell run of 13 that layout 12 has in column 4, and the 9 pair
        // runs down column 3 of rows 4-5.
        layout[3] = new int[] {-2,13,10,10,5,-2};
        layout[4] = new int[] {-2,13,0,9,5,-2};
        layout[5] = new int[] {-2,6,6,9,0,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout23() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,13,5,9,-2};
        layout[2] = new int[] {-2,3,0,5,9,-2};
        // The square of 1s is in the middle of the board, at rows 3-4 and columns 2-3. One 0 sits
        // at [2][2] directly above it and the other at [3][1].
        layout[3] = new int[] {-2,0,1,1,13,-2};
        layout[4] = new int[] {-2,13,1,1,13,-2};
        layout[5] = new int[] {-2,10,10,6,6,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout24() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        // The two 0s are stacked in column 3 of rows 1-2, right beside the square of 1s.
        layout[1] = new int[] {-2,1,1,0,13,-2};
        layout[2] = new int[] {-2,1,1,0,13,-2};
        layout[3] = new int[] {-2,3,5,10,10,-2};
        layout[4] = new int[] {-2,3,5,13,9,-2};
        layout[5] = new int[] {-2,6,6,13,9,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout25() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,1,1,5,-2};
        layout[2] = new int[] {-2,3,1,1,5,-2};
        layout[3] = new int[] {-2,10,10,6,6,-2};
        // Rows 4 and 5 are identical, giving vertical runs of 13, 9, 0 and 13. The two 0s share
        // column 3.
        layout[4] = new int[] {-2,13,9,0,13,-2};
        layout[5] = new int[] {-2,13,9,0,13,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout26() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,13,1,1,3,-2};
        layout[2] = new int[] {-2,13,1,1,3,-2};
        layout[3] = new int[] {-2,10,10,5,9,-2};
        layout[4] = new int[] {-2,13,13,5,9,-2};
        // Row 5 repeats layout 4's bottom row, 0, 6, 6, 0, with the 0s apart at the outer columns.
        layout[5] = new int[] {-2,0,6,6,0,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout27() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,13,1,1,3,-2};
        layout[2] = new int[] {-2,13,1,1,3,-2};
        layout[3] = new int[] {-2,5,10,10,13,-2};
        layout[4] = new int[] {-2,5,6,6,13,-2};
        // Row 5 is the same 0, 8, 8, 0 as in layout 5.
        layout[5] = new int[] {-2,0,8,8,0,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout28() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,1,1,5,-2};
        layout[2] = new int[] {-2,3,1,1,5,-2};
        layout[3] = new int[] {-2,10,10,6,6,-2};
        // Rows 4 and 5 have 13 at both outer columns, so each outer column holds two stacked 13s,
        // with the 8 pair above the 0 pair between them.
        layout[4] = new int[] {-2,13,8,8,13,-2};
        layout[5] = new int[] {-2,13,0,0,13,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout29() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        layout[1] = new int[] {-2,3,1,1,5,-2};
        layout[2] = new int[] {-2,3,1,1,5,-2};
        layout[3] = new int[] {-2,13,10,10,13,-2};
        // Row 4 consists only of two horizontal pairs: 6 in columns 1-2 and 8 in columns 3-4.
        layout[4] = new int[] {-2,6,6,8,8,-2};
        layout[5] = new int[] {-2,13,0,0,13,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout30() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        // Rows 3 to 5 match layout 28. Only rows 1 and 2 differ, with the square of 1s moved to
        // columns 1-2.
        layout[1] = new int[] {-2,1,1,3,5,-2};
        layout[2] = new int[] {-2,1,1,3,5,-2};
        layout[3] = new int[] {-2,10,10,6,6,-2};
        layout[4] = new int[] {-2,13,8,8,13,-2};
        layout[5] = new int[] {-2,13,0,0,13,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout31() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        // Both 0s are in column 1, at rows 1 and 3, with a 13 at [2][1] between them.
        layout[1] = new int[] {-2,0,3,1,1,-2};
        layout[2] = new int[] {-2,13,3,1,1,-2};
        layout[3] = new int[] {-2,0,10,10,5,-2};
        layout[4] = new int[] {-2,6,6,13,5,-2};
        layout[5] = new int[] {-2,13,8,8,13,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout32() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        // Rows 1 and 2 match layout 31, and the lower three rows differ.
        layout[1] = new int[] {-2,0,3,1,1,-2};
        layout[2] = new int[] {-2,13,3,1,1,-2};
        layout[3] = new int[] {-2,13,13,10,10,-2};
        layout[4] = new int[] {-2,6,6,5,13,-2};
        layout[5] = new int[] {-2,8,8,5,0,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
    
    public static final int[][] buildLayout33() {
        final int[][] layout = new int[7][];
        layout[0] = new int[] {-2,-2,-2,-2,-2,-2};
        // The 0s are at [1][3] and [4][4], and the 13s are at [2][3], [3][1], [3][2] and [5][2],
        // four in all.
        layout[1] = new int[] {-2,1,1,0,3,-2};
        layout[2] = new int[] {-2,1,1,13,3,-2};
        layout[3] = new int[] {-2,13,13,10,10,-2};
        layout[4] = new int[] {-2,5,6,6,0,-2};
        layout[5] = new int[] {-2,5,13,8,8,-2};
        layout[6] = new int[] {-2,-2,-2,-2,-2,-2};
        
        return (layout);
    }
}
