package arcade.King.Fighters;

/**
 * Static entry points that only forward to the running activity through FuryFighting.kkks, so each
 * needs onCreate to have run first or it fails on null.
 */
public class Fighters
{
	public static void Menustart()
	{
		FuryFighting.kkks.showxtadsUI();
	}
	public static void gamerate()
	{
		FuryFighting.kkks.gaaerates();
	}
	public static void gamemore()
	{
		FuryFighting.kkks.gamemores();
	}
	public static void gamepause()
	{
		FuryFighting.kkks.showadmobAds();
	}
	public static void gameshop()
	{
		FuryFighting.kkks.showadmobAds();
	}
	public static void gamewin()
	{
		FuryFighting.kkks.showallads();
	}
	public static void gamelose()
	{
		FuryFighting.kkks.showallads();
	}
	public static void gamequit()
	{
		FuryFighting.kkks.game_exits();
	}
	/**
	 * The stage number is ignored; every level start gets the same interstitial attempt.
	 */
	public static void levelstart(int stage)
	{
		FuryFighting.kkks.showadmobAds();
	}

}
