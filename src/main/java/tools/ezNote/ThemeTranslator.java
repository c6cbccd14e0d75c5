/*
 * Maps generic drawable, colour and layout ids to the variants of the theme stored by SQLEngine.
 * Every method builds a fresh SQLEngine from the held context and calls optionGet, so each lookup
 * reads the database, and a theme saved with optionUpdate takes effect at the next call. The theme
 * code then picks a branch. Ids that a theme does not remap come back unchanged, while the methods
 * that take no id return a fallback resource. translateDeleteWindow applies its choice directly to
 * the given dialog instead of returning it.
 */
package tools.ezNote;

import android.app.Dialog;
import android.content.Context;

public class ThemeTranslator {
	
	/**
	 * Used only to open SQLEngine, so it must be set by the constructor before any translate call.
	 */
	Context context;
		
		ThemeTranslator(Context cntx){
			
			this.context=cntx;
			
		}
	
 /**
  * Accepts either a note colour constant from NoteDetails or one of the ic_delete, ic_delete_bw
  * and ic_edit drawables, which share branches with COLOR1, COLOR2 and COLOR3. For example, under
  * OPTION_KITTY both COLOR2 and ic_delete_bw give note_color2_kitty.
  */
 int translateNote(int id)
 	{
	int translate_id = id;

	SQLEngine db= new SQLEngine(context);
	int option = db.optionGet();
		
		switch (option){
		
		case SQLEngine.OPTION_KITTY:			
			switch(id){
				case NoteDetails.COLOR1:
				case (R.drawable.ic_delete):
					translate_id = R.drawable.note_color1_kitty;
					break;
				case NoteDetails.COLOR2:
				case (R.drawable.ic_delete_bw):
					translate_id = R.drawable.note_color2_kitty;
					break;
				case NoteDetails.COLOR3:
				case(R.drawable.ic_edit):
					translate_id = R.drawable.note_color3_kitty;
					break;
				}		
				break;
	
		case SQLEngine.OPTION_DEFAULT:
			switch(id){
			case NoteDetails.COLOR1:
			case (R.drawable.ic_delete):
				translate_id = R.drawable.note_color1;
				break;
			case NoteDetails.COLOR2:
			case (R.drawable.ic_delete_bw):
				translate_id = R.drawable.note_color2;
				break;
			case NoteDetails.COLOR3:
			case (R.drawable.ic_edit):
				translate_id = R.drawable.note_color3;
				break;
			}
			break;
			
		// Unlike the other themes, Xperia handles only the three colour constants and turns any
		// other id, the icon drawables included, into note_color1_xperia.
		case SQLEngine.OPTION_XPERIA:
			switch(id){
			case NoteDetails.COLOR1:
				translate_id = R.drawable.note_color1_xperia;
				break;
			case NoteDetails.COLOR2:
				translate_id = R.drawable.note_color2_xperia;
				break;
			case NoteDetails.COLOR3:
				translate_id = R.drawable.note_color3_xperia;
				break;
			default: translate_id = R.drawable.note_color1_xperia;
			}
			break;
			
		case SQLEngine.OPTION_WINE:
			switch(id){
			case NoteDetails.COLOR1:
			case (R.drawable.ic_delete):
				translate_id = R.drawable.note_color1_wine;
				break;
			case NoteDetails.COLOR2:
			case (R.drawable.ic_delete_bw):
				translate_id = R.drawable.note_color2_wine;
				break;
			case NoteDetails.COLOR3:
			case (R.drawable.ic_edit):
				translate_id = R.drawable.note_color3_wine;
				break;
			}	
			break;
			
		case SQLEngine.OPTION_BW:
			switch(id){
			case NoteDetails.COLOR1:
			case (R.drawable.ic_delete):
				translate_id = R.drawable.note_color1_bw;
				break;
			case NoteDetails.COLOR2:
			case (R.drawable.ic_delete_bw):
				translate_id = R.drawable.note_color1_bw;
				break;
			case NoteDetails.COLOR3:
			case (R.drawable.ic_edit):
				translate_id = R.drawable.note_color1_bw;
				break;
			}
			break;
			
		// An unknown theme code returns the id untouched.
		default: 
			translate_id=id;
			break;
		
		}
			

	return translate_id;

}
 
  /**
   * Only note_button is remapped, and only for the four non-default themes; every other id, and
   * every id under OPTION_DEFAULT, is returned as given.
   */
  int translateButtons(int id){
	  
		SQLEngine db= new SQLEngine(context);
		int translated_id=id;
		int option = db.optionGet();

		if(option==SQLEngine.OPTION_KITTY){
			
			switch(id){
			case(R.drawable.note_button):
				translated_id=R.drawable.note_button_kitty;
				break;
			}
		
		}
		
		else if(option==SQLEngine.OPTION_XPERIA){
			
			switch(id){
			case(R.drawable.note_button):
				translated_id=R.drawable.note_button_xperia;
				break;
			}
		}

		else if(option==SQLEngine.OPTION_WINE){
			
			switch(id){
			case(R.drawable.note_button):
				translated_id=R.drawable.note_button_wine;
				break;
			}
			
			}
		
		else if (option == SQLEngine.OPTION_BW)
		{
			switch(id){
				case(R.drawable.note_button):
					translated_id = R.drawable.note_button_bw;
					break;
				}
		}
		
		return translated_id;
	  
  }
  
  /**
   * Unlike the id-based methods, this always returns a background; OPTION_DEFAULT and any unknown
   * code share the else branch.
   */
  int translateBackground(){
	  int translated_id ;
	  SQLEngine db= new SQLEngine(context);
	  int option = db.optionGet();
	  
	  if (option==SQLEngine.OPTION_KITTY){
		  	translated_id=R.drawable.background_kitty;
		}
		
		else if(option==SQLEngine.OPTION_XPERIA){
			translated_id=R.drawable.xperia_background1;
		
		}

		
		else if(option==SQLEngine.OPTION_WINE){
			translated_id=R.drawable.background_wine;
		}
		
		else if(option==SQLEngine.OPTION_BW)
		{
			translated_id=R.drawable.background_bw;
		}
		else {
			translated_id=R.drawable.background;
		}
	  
	return translated_id;
	
  }
 /**
  * The initial 0 is always overwritten, since the chain ends in an else; Wine shares ic_edit with
  * the default theme.
  */
 int translateEdit (){
	 int translated_id = 0 ;
	 
	 SQLEngine db= new SQLEngine(context);
	 int option = db.optionGet();
	 
	 if(option==SQLEngine.OPTION_KITTY){
		 
		 translated_id=R.drawable.kitty_edit2;
		 
	 }
	 else if(option==SQLEngine.OPTION_XPERIA){
		 
		 translated_id=R.drawable.xperia_edit2;
	 }
	 else if(option==SQLEngine.OPTION_WINE){
		 
		 translated_id=R.drawable.ic_edit;
		 
	 }
	 else if (option == SQLEngine.OPTION_BW)
	 {
		 translated_id = R.drawable.ic_edit_bw;
	 }
	 else {
		 
		 translated_id=R.drawable.ic_edit;
	 }
	 
	return translated_id;
	 
 }
  
  /**
   * Same shape as translateEdit: Wine and the default or an unknown theme all get ic_delete.
   */
  int translateDelete (){
 	 int translated_id = 0 ;
 	 
 	 SQLEngine db= new SQLEngine(context);
 	 int option = db.optionGet();
 	 
 	 if(option==SQLEngine.OPTION_KITTY){
 		 
 		 translated_id=R.drawable.kitty_delete2;
 		 
 	 }
 	 else if(option==SQLEngine.OPTION_XPERIA){
 		 
 		 translated_id=R.drawable.xperia_delete2;
 	 }
 	 else if(option==SQLEngine.OPTION_WINE){
 		 
 		 translated_id=R.drawable.ic_delete;
 		 
 	 }
 	 else if (option == SQLEngine.OPTION_BW)
 	 {
 		 translated_id = R.drawable.ic_delete_bw;
 	 }
 	 else {
 		 
 		 translated_id=R.drawable.ic_delete;
 	 }
 	 
 	return translated_id;
 	 
  }
   
  /**
   * The caller supplies the dialog, and setContentView replaces its layout, so views inside the
   * dialog should be looked up only after this call.
   */
  void translateDeleteWindow(Dialog dialog){
	  SQLEngine db= new SQLEngine(context);
	  int option = db.optionGet();
	  
	  switch(option){
	  case SQLEngine.OPTION_KITTY:
			dialog.setContentView(R.layout.activity_note_delete_kitty);
			break;
	 
	  case SQLEngine.OPTION_XPERIA:
		  dialog.setContentView(R.layout.activity_note_delete_xperia);
		  break;
		  
	  case SQLEngine.OPTION_WINE:
		  dialog.setContentView(R.layout.activity_note_delete_wine);
		  break;
		  
	  case SQLEngine.OPTION_BW:
		  dialog.setContentView(R.layout.activity_note_delete_wine);
		  break;
		  
	  default: dialog.setContentView(R.layout.activity_note_delete); 
		  break;
	  }
	  
	  
  }
  
	/**
	 * color is a colour resource id and so is the result. note_color, from 1 to 3, matters only for
	 * standard_line under Xperia, and any other value leaves that colour unchanged.
	 */
	int translateColor (int color, int note_color ) {
		int translated_color;
		SQLEngine db= new SQLEngine(context);
		int option = db.optionGet();
		translated_color=color;

		// For example, under OPTION_KITTY standard_gray and standard_line both become kitty_text;
		// colours not listed, and every colour under OPTION_DEFAULT, pass through.
		if(option==SQLEngine.OPTION_KITTY){
			switch(color){
			case (R.color.standard_gray):
				translated_color=R.color.kitty_text;
				break;
			case (R.color.standard_line):
				translated_color=R.color.kitty_text;
				break;
			case(R.color.standard_stroke_bkg):
				translated_color=R.color.kitty_stroke_bkg;
				break;
			}
		}
		
		else if(option==SQLEngine.OPTION_XPERIA){
			switch(color){
			case (R.color.standard_gray):
				translated_color=R.color.xperia_white;
				break;
				
			case(R.color.standard_line):
				// Under Xperia the line colour follows the note, so COLOR2 gives xperia_pink.
				if (note_color==NoteDetails.COLOR1)translated_color=R.color.xperia_blue;
				else if (note_color==NoteDetails.COLOR2)translated_color=R.color.xperia_pink;
				else if (note_color==NoteDetails.COLOR3)translated_color=R.color.xperia_green;
				break;
				
			case(R.color.standard_stroke_bkg):
				translated_color=R.color.black;
				break;
			
			}
		}

		else if(option==SQLEngine.OPTION_WINE){
			switch(color){
			case (R.color.standard_gray):
				translated_color=R.color.wine_black;
				break;
			case (R.color.standard_line):
				translated_color=R.color.wine_black;
				break;
			case(R.color.standard_stroke_bkg):
				translated_color=R.color.wine_stroke_bkg;
				break;
			}
	
		}

		else if(option==SQLEngine.OPTION_BW){
			switch(color){
			case (R.color.standard_gray):
				translated_color=R.color.wine_black;
				break;
			case (R.color.standard_line):
				translated_color=R.color.wine_black;
				break;
			case(R.color.standard_stroke_bkg):
				translated_color=R.color.wine_stroke_bkg;
				break;
			}
	
		}
		
		return translated_color;
	}   

	/**
	 * The passed divider is returned only for an unknown theme code; Xperia and the default theme
	 * share note_divider.
	 */
	int translateDivider(int divider){
		SQLEngine db= new SQLEngine(context);
		int translated_id = divider;
		
		int option = db.optionGet();
		if(option==SQLEngine.OPTION_KITTY)translated_id=R.drawable.note_divider_kitty;	
		else if(option==SQLEngine.OPTION_XPERIA)translated_id=R.drawable.note_divider;
		else if(option==SQLEngine.OPTION_DEFAULT)translated_id=R.drawable.note_divider;
		else if(option==SQLEngine.OPTION_WINE)translated_id=R.drawable.note_divider_wine;
		else if(option==SQLEngine.OPTION_BW)translated_id=R.drawable.note_divider_bw;
	
		return translated_id;
		
	}

	/**
	 * Only ic_add_new is swapped, so Wine turns it into ic_flower; other ids, and every id under
	 * the default theme, are left unchanged.
	 */
	int translateIcon(int id){
		SQLEngine db= new SQLEngine(context);
		int option = db.optionGet();
		
		int translated_id =id;
		
		if(option==SQLEngine.OPTION_KITTY) {
			if(id==R.drawable.ic_add_new)translated_id=R.drawable.kitty_icon;
		}
		else if(option==SQLEngine.OPTION_WINE) {
			if(id==R.drawable.ic_add_new)translated_id=R.drawable.ic_flower;
		}
		else if(option==SQLEngine.OPTION_XPERIA) {
			if(id==R.drawable.ic_add_new)translated_id=R.drawable.background_xperia;
		}
		else if(option==SQLEngine.OPTION_BW) {
			if(id==R.drawable.ic_add_new)translated_id=R.drawable.ic_add_bw;
		}
		
		return translated_id;
	}
 

}
