package arcade.King.Fighters;

/**
 * Static entry points that only forward to the running activity through FuryFighting.instance, so each
 * needs onCreate to have run first or it fails on null.
 */
public class Fighters
{
	public static void Menustart()
	{
		FuryFighting.instance.showxtadsUI();
	}
	public static void gamerate()
	{
		FuryFighting.instance.gamerates();
	}
	public static void gamemore()
	{
		FuryFighting.instance.gamemores();
	}
	public static void gamepause()
	{
		FuryFighting.instance.showadmobAds();
	}
	public static void gameshop()
	{
		FuryFighting.instance.showadmobAds();
	}
	public static void gamewin()
	{
		FuryFighting.instance.showallads();
	}
	public static void gamelose()
	{
		FuryFighting.instance.showallads();
	}
	public static void gamequit()
	{
		FuryFighting.instance.game_exits();
	}
	/**
	 * The stage number is ignored; every level start gets the same interstitial attempt.
	 */
	public static void levelstart(int stage)
	{
		FuryFighting.instance.showadmobAds();
	}

}
