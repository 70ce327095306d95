package sam.bible.telugufree;

import java.util.ArrayList;

/**
 * One verse of the day, its text with its reference.
 */
public class DailyVerse {

	public String verse;

	public DailyVerse(String verse) {
		this.verse = verse;
	}

	/**
	 * Returns the list of daily verses.
	 * @return ArrayList<DailyVerse>
	 */
	public static ArrayList<DailyVerse> init() {
		ArrayList<DailyVerse> verses = new ArrayList<>();
		verses.add(new DailyVerse("దేవుడు లోకమును ఎంతో ప్రేమించెను. కాగా ఆయన తన అద్వితీయకుమారునియందు విశ్వాసముంచు ప్రతివాడును నశింపక నిత్యజీవము పొందునట్లు ఆయనను అనుగ్రహించెను. - యోహాను 3:16"));
		verses.add(new DailyVerse("యెహోవా నా కాపరి; నాకు లేమి కలుగదు. - కీర్తనలు 23:1"));
		verses.add(new DailyVerse("నన్ను బలపరచువానియందే నేను సమస్తమును చేయగలను. - ఫిలిప్పీయులకు 4:13"));
		verses.add(new DailyVerse("నీ వాక్యము నా పాదములకు దీపమును నా త్రోవకు వెలుగునై యున్నది. - కీర్తనలు 119:105"));
		return verses;
	}
}
