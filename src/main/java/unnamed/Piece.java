/*
 * A board tile that picks a sprite number from its type and from which of its four neighbours in
 * PuzzleCanvas.board hold the same type. It then draws one width-by-height cell of a sheet in
 * PuzzleCanvas.charImages at its grid position. Multi-cell pieces are recognised this way: type 1
 * uses the four quadrants of one 2x2 sheet, even types 2 to 10 are horizontal pairs and odd types
 * 3 to 9 are vertical pairs, each half chosen by the side that joins its partner. refresh
 * recomputes the sprite and then clamps the position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Piece {

   /**
    * sprite selects the case in draw, and it keeps its last value when computeSprite finds no
    * matching pattern.
    */
   public int sprite;
   /**
    * type is the value this piece occupies in PuzzleCanvas.board; neighbour cells are compared
    * against it.
    */
   public int type;
   /**
    * The board's margins: draw adds boardLeft to x and boardTop to y.
    */
   public static int boardTop = 41;
   public static int boardLeft = 16;
   /**
    * Cell size in pixels, used both for placement on screen and as the offset inside a sheet.
    */
   public int width = 52;
   public int height = 52;
   /**
    * Grid coordinates, which refresh holds to columns 0..3 and rows 0..4.
    */
   public int col;
   public int row;
   /**
    * Each open flag is true when the neighbour on that side holds this piece's type; readNeighbors
    * sets all four.
    */
   private boolean openTop;
   private boolean openBottom;
   private boolean openLeft;
   private boolean openRight;


   public Piece(int type) {
      this.type = type;
   }

   /**
    * Refreshes the neighbour flags, then maps the type plus the flags to a sprite. For example, a
    * type-2 piece whose right neighbour is type 2 and whose left neighbour is not has only
    * openRight set, which gives sprite 15, the left half of charImages[6]. Types without a case,
    * and flag combinations that match no pattern, leave sprite unchanged.
    */
   public final void computeSprite() {
      this.readNeighbors();
      switch(this.type) {
         case 0:
            // Sprite 24 has no case in draw, so a type-0 piece paints nothing.
            this.sprite = 24;
            return;
         case 1:
            // A type-1 quadrant is known from the two sides it joins: open bottom and right marks
            // the top-left cell, sprite 1, which draw takes from the sheet's (0, 0) corner.
            if(this.openTop && !this.openBottom && this.openLeft && !this.openRight) {
               this.sprite = 4;
               return;
            }

            if(this.openTop && !this.openBottom && !this.openLeft && this.openRight) {
               this.sprite = 3;
               return;
            }

            if(!this.openTop && this.openBottom && this.openLeft && !this.openRight) {
               this.sprite = 2;
               return;
            }

            if(!this.openTop && this.openBottom && !this.openLeft && this.openRight) {
               this.sprite = 1;
               return;
            }
            break;
         case 2:
            // For horizontal pairs, open left marks the right half (even sprite) and open right
            // marks the left half (odd sprite).
            if(this.openLeft && !this.openRight) {
               this.sprite = 16;
               return;
            }

            if(!this.openLeft && this.openRight) {
               this.sprite = 15;
               return;
            }
            break;
         case 3:
            // For vertical pairs, open top marks the bottom half and open bottom marks the top
            // half.
            if(this.openTop && !this.openBottom) {
               this.sprite = 18;
               return;
            }

            if(!this.openTop && this.openBottom) {
               this.sprite = 17;
               return;
            }
            break;
         case 4:
            if(this.openLeft && !this.openRight) {
               this.sprite = 20;
               return;
            }

            if(!this.openLeft && this.openRight) {
               this.sprite = 19;
               return;
            }
            break;
         case 5:
            if(this.openTop && !this.openBottom) {
               this.sprite = 22;
               return;
            }

            if(!this.openTop && this.openBottom) {
               this.sprite = 21;
               return;
            }
            break;
         case 6:
            if(this.openLeft && !this.openRight) {
               this.sprite = 12;
               return;
            }

            if(!this.openLeft && this.openRight) {
               this.sprite = 11;
               return;
            }
            break;
         case 7:
            if(this.openTop && !this.openBottom) {
               this.sprite = 14;
               return;
            }

            if(!this.openTop && this.openBottom) {
               this.sprite = 13;
               return;
            }
            break;
         case 8:
            if(this.openLeft && !this.openRight) {
               this.sprite = 8;
               return;
            }

            if(!this.openLeft && this.openRight) {
               this.sprite = 7;
               return;
            }
            break;
         case 9:
            if(this.openTop && !this.openBottom) {
               this.sprite = 10;
               return;
            }

            if(!this.openTop && this.openBottom) {
               this.sprite = 9;
               return;
            }
            break;
         case 10:
            if(this.openLeft && !this.openRight) {
               this.sprite = 6;
               return;
            }

            if(!this.openLeft && this.openRight) {
               this.sprite = 5;
               return;
            }
            break;
         case 13:
            // Type 13 is a single cell that draw paints as a whole image.
            this.sprite = 23;
      }

   }

   /**
    * The piece's own cell is board[row + 1][col + 1], so the board is indexed one row and column
    * further in. For rows 0..4 and columns 0..3, the reads span board rows 0..6 and columns 0..5,
    * which the board must provide because no bounds are checked.
    */
   public final void readNeighbors() {
      if(PuzzleCanvas.board[this.row + 1][this.col] == this.type) {
         this.openLeft = true;
      } else {
         this.openLeft = false;
      }

      if(PuzzleCanvas.board[this.row + 1][this.col + 2] == this.type) {
         this.openRight = true;
      } else {
         this.openRight = false;
      }

      if(PuzzleCanvas.board[this.row][this.col + 1] == this.type) {
         this.openTop = true;
      } else {
         this.openTop = false;
      }

      if(PuzzleCanvas.board[this.row + 2][this.col + 1] == this.type) {
         this.openBottom = true;
      } else {
         this.openBottom = false;
      }
   }

   /**
    * Draws at x = col * width + boardLeft and y = row * height + boardTop; with the defaults, col
    * 2 and row 3 give (120, 197). A pair's sheet holds its two halves side by side or stacked,
    * matching the pair's direction.
    */
   public final void draw(Graphics g) {
      switch(this.sprite) {
         case 1:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[0], 0, 0);
            return;
         case 2:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[0], this.width, 0);
            return;
         case 3:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[0], 0, this.height);
            return;
         case 4:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[0], this.width, this.height);
            return;
         case 5:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[1], 0, 0);
            return;
         case 6:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[1], this.width, 0);
            return;
         case 7:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[2], 0, 0);
            return;
         case 8:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[2], this.width, 0);
            return;
         case 9:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[3], 0, 0);
            return;
         case 10:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[3], 0, this.height);
            return;
         case 11:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[4], 0, 0);
            return;
         case 12:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[4], this.width, 0);
            return;
         case 13:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[5], 0, 0);
            return;
         case 14:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[5], 0, this.height);
            return;
         case 15:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[6], 0, 0);
            return;
         case 16:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[6], this.width, 0);
            return;
         case 17:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[7], 0, 0);
            return;
         case 18:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[7], 0, this.height);
            return;
         case 19:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[8], 0, 0);
            return;
         case 20:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[8], this.width, 0);
            return;
         case 21:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[9], 0, 0);
            return;
         case 22:
            TextUtil.drawRegion(g, this.col * this.width + boardLeft, this.row * this.height + boardTop, this.width, this.height, PuzzleCanvas.charImages[9], 0, this.height);
            return;
         case 23:
            // Sprite 23 draws the whole sheet with anchor 0, which is top-left, then falls into
            // default's return.
            g.drawImage(PuzzleCanvas.charImages[10], this.col * this.width + boardLeft, this.row * this.height + boardTop, 0);
         default:
            return;
      }
   }

   /**
    * The sprite is computed before clamping, so neighbour lookups use the position as given;
    * afterwards col is held to 0..3 and row to 0..4.
    */
   public final void refresh() {
      this.computeSprite();
      if(this.col < 0) {
         this.col = 0;
      } else if(this.col > 3) {
         this.col = 3;
      }

      if(this.row < 0) {
         this.row = 0;
      } else if(this.row > 4) {
         this.row = 4;
      }

   }
}
