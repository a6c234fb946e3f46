package com.valvinix;

/**
 * Every field here is implicitly public static final, but only the references are final. Array
 * contents stay writable, and the groups and tables hold the same array objects as the rows, so a
 * write through any path is seen by all of them. Fields initialize in textual order, and naming a
 * field before its declaration does not compile, so rows must stay above the groups and tables
 * that list them.
 */
public interface UnitBalance {

  public int[] catapultHitChances = new int[]{
	  40, // hit chance in percent of a catapult shot from launcher phase 0, the stop furthest from its edge
	  75, // hit chance in percent from phase 1, the middle stop
	  95  // hit chance in percent from phase 2, the stop nearest its edge
  };
  
  public float[] motionParamsA = new float[]{1f,1f,2.0f,2.0f,1.0f, 1.0f, 0f, 0.6f};
  public float[] motionParamsB = new float[]{1f,1f,2.0f,2.0f,1.0f, 1.0f, 0f, 0.6f};
  public float[] motionParamsC = new float[]{1f,1f,1.0f,1.0f,2.0f, 2.0f, 0f, 0.6f};
  public float[] motionParamsD = new float[]{1f,1f,1.0f,1.0f,2.0f, 2.0f, 0f, 0.6f};
  
  public float[] rangedParamsA = new float[]{1f,1f,1.0f,1.0f,3.3f, 3.3f, 0f, 5.0f};
  public float[] rangedParamsB = new float[]{1f,1f,1.0f,1.0f,3.3f, 3.3f, 0f, 5.0f};
  
  /**
   * Row 6 of damageFactors, the archers' row. Its seventh value is 1, where every other set has 0.
   */
  public float[] chargeParams = new float[]{2.5f,1.0f,2.5f,1.0f,2.5f, 1.0f, 1f, 2.0f};
  
  public float[] idleParams = new float[]{2f,2f,2f,2f,1f, 1f, 0f, 1f};
  
  /**
   * Unit.computeDamage picks the set by the attacker's group (0 to 5 foot, 6 archers, 7 cavalry)
   * and the value by the target's unit class (stats column 15). Each set holds 8
   * values. Pairs A/B, C/D and ranged A/B currently hold equal values but are separate objects, so
   * each can be tuned alone.
   */
  public float[][] damageFactors = new float[][]{
	  motionParamsA,
	  motionParamsB,
	  motionParamsC,
	  motionParamsD,
	  rangedParamsA,
	  rangedParamsB,
	  chargeParams,
	  idleParams
  };
  
  // [charge cost (last group only), unused, reach, damage, health, speed, idle frame ms, attack frame ms, walk frame ms, run frame ms, sprite scale, size, cooldown, attack period, minimum range, unit class, soldiers per card, attack growth, defence growth, cooldown reduction, total cost, unlock tier]
  public float[] romanStatsA = new float[]{5,3,5000,1.4f,9,100,0,500,250,166.66667f,1,25000,2.8f,1000.0f,0.0f,0.0f,3.0f,0.11f,0.09f,0.06f,300.0f,0f}; // militia
  /**
   * Every stat row holds 22 values read by position, in the order of the header list above.
   * Inserting or dropping one value shifts every later column.
   */
  public float[] romanStatsB = new float[]{5,3,6000,2.5f,23,90,0,500,250,166.66667f,1.05f,25000,3.6f,1000.0f,0.0f,0.0f,2.0f,0.11f,0.09f,0.06f,350.0f,1f}; // town watch
  public float[] romanStatsC = new float[]{5,3,6000,4.4f,32,85,0,500,250,166.66667f,1.05f,25000,5.2f,1000.0f,0.0f,0.0f,2.0f,0.11f,0.09f,0.06f,700.0f,24f}; // centurion
  
  // ranged and melee
  public float[] romanStatsD = new float[]{5,3,6000,2.7f,24,80,0,500,250,166.66667f,1.05f,25000,4.6f,1000.0f,0.0f,1.0f,2.0f,0.11f,0.09f,0.06f,600.0f,10f}; // legionary
  public float[] romanStatsE = new float[]{5,3,6000,4.6f,33,80,0,500,250,166.66667f,1.05f,25000,7.0f,1000.0f,0.0f,1.0f,2.0f,0.11f,0.09f,0.06f,900.0f,30f}; // praeteorian 
  
  // [charge cost (last group only), unused, reach, damage, health, speed, idle frame ms, attack frame ms, walk frame ms, run frame ms, sprite scale, size, cooldown, attack period, minimum range, unit class, soldiers per card, attack growth, defence growth, cooldown reduction, total cost, unlock tier]
  // ranged
  public float[] romanStatsF = new float[]{5,3,56000,0.6f,51,75,0,500,250,166.66667f,1.05f,25000,3.6f,1000.0f,0.0f,4.0f,2.0f,0.11f,0.09f,0.06f,600.0f,5f}; // light aux
  public float[] romanStatsG = new float[]{5,3,56000,0.7f,60,80,0,500,250,166.66667f,1.05f,25000,4.5f,1000.0f,0.0f,5.0f,2.0f,0.11f,0.09f,0.06f,800.0f,14f}; // aux
  public float[] romanStatsH = new float[]{5,3,56000,0.8f,90,75,0,500,250,166.66667f,1.05f,25000,5.6f,1000.0f,0.0f,5.0f,2.0f,0.11f,0.09f,0.06f,1000.0f,27f}; // heavy aux
  
  // siege and cavalry
  public float[] romanStatsI = new float[]{5,3,700000,2.2f,8,70,0,403,250,166.66667f,1f,25000,3.4f,9100.0f,60000.0f,6.0f,1f,0.11f,0.09f,0.06f,400.0f,3f}; // archer militia
  public float[] romanStatsJ = new float[]{5,3,900000,2.6f,11,70,0,347.2f,250,166.66667f,1.05f,25000,4.5f,7840.0f,40000.0f,6.0f,1f,0.11f,0.09f,0.06f,1400.0f,21f}; // archer auxilia 
  public float[] romanStatsK = new float[]{5,3,-25000,5.5f,54,135,0,500,200,200,0.93f,40000,7.0f,1000.0f,0.0f,7.0f,1.0f,0.11f,0.09f,0.06f,1200.0f,17f}; // legionary cavalry
  public float[] romanStatsL = new float[]{15.68f,3,-25000,5,50,60,0,117.8f,200,200,0.93f,40000,0,24320.0f,100000f,8f,1f,0.11f,0.09f,0.06f,1200.0f,0f}; // catapult
  
  
  // there are 8 types of units: Melee, Heavy Melee, Anti Cavalry, Ranged, Agile Ranged, Heavy Ranged, Siege, Cavalry
  // there are also 9 unit groups that would spawn in each castle
  public float[][] romanStatGroupA = new float[][]{romanStatsA, romanStatsB, romanStatsC};
  public float[][] romanStatGroupB = new float[][]{romanStatsD, romanStatsE};
  /**
   * Groups may be empty. Reading [0] from this one throws ArrayIndexOutOfBoundsException, so
   * lookups must check the length first.
   */
  public float[][] romanStatGroupC = new float[][]{};
  public float[][] romanStatGroupD = new float[][]{};
  public float[][] romanStatGroupE = new float[][]{romanStatsF};
  public float[][] romanStatGroupF = new float[][]{romanStatsG, romanStatsH};
  public float[][] romanStatGroupG = new float[][]{romanStatsI, romanStatsJ};
  public float[][] romanStatGroupH = new float[][]{romanStatsK};
  public float[] romanCostA = new float[]{1.0f * 112.0f};
  public float[] romanCostB = new float[]{0.7f * 112.0f};
  public float[] romanCostC = new float[]{58.24f};
  public float[][] romanStatGroupI = new float[][]{romanCostC, romanCostB, romanCostA, romanStatsL};
  
  
  public float[][][] romanStatTable = new float[][][] {romanStatGroupA, romanStatGroupB, romanStatGroupC, romanStatGroupD, romanStatGroupE, romanStatGroupF, romanStatGroupG, romanStatGroupH, romanStatGroupI};
  
  // GREEK   
  
  public float[] greekStatsA = new float[]{5,3,5000,1.4f,9,100,0,500,250,166.66667f,1,25000,2.8f,1000.0f,0.0f,0.0f,3.0f,0.11f,0.09f,0.06f,300.0f,8f};
  public float[] greekStatsB = new float[]{5,3,6000,2.4f,22,90,0,500,250,166.66667f,1f,25000,3.4f,1000.0f,0.0f,0.0f,2.0f,0.11f,0.09f,0.06f,350.0f,18f};
  public float[] greekStatsC = new float[]{5,3,6000,4.2f,30,85,0,500,250,166.66667f,1,25000,5.2f,1000.0f,0.0f,0.0f,2.0f,0.11f,0.09f,0.06f,600.0f,40f};
  
  // ranged and melee
  public float[] greekStatsD = new float[]{5,3,6000,2.6f,23,80,0,500,250,166.66667f,1,25000,4.6f,1000.0f,0.0f,1.0f,2.0f,0.11f,0.09f,0.06f,800.0f,22f};
  public float[] greekStatsE = new float[]{5,3,56000,0.6f,24,90,0,500,250,166.66667f,1,25000,3.1f,1000.0f,0.0f,4.0f,3.0f,0.11f,0.09f,0.06f,350.0f,0f};
  public float[] greekStatsF = new float[]{5,3,56000,0.7f,63,75,0,500,250,166.66667f,1,25000,3.4f,1000.0f,0.0f,4.0f,2.0f,0.11f,0.09f,0.06f,500.0f,26f};
  public float[] greekStatsG = new float[]{5,3,56000,0.8f,72,75,0,500,250,166.66667f,1,25000,4.3f,1000.0f,0.0f,5.0f,2.0f,0.11f,0.09f,0.06f,700.0f,12f};
  public float[] greekStatsH = new float[]{5,3,56000,1,102,65,0,500,250,166.66667f,1,25000,5.4f,1000.0f,0.0f,5.0f,2.0f,0.11f,0.09f,0.06f,900.0f,33f};
  
  // siege and cavalry
  public float[] greekStatsI = new float[]{5,3,700000,2.2f,8,70,0,403,250,166.66667f,1f,25000,3.4f,9100.0f,60000.0f,6.0f,1f,0.11f,0.09f,0.06f,400.0f,0f};
  public float[] greekStatsJ = new float[]{5,3,900000,2.6f,11,70,0,347.2f,250,166.66667f,1.05f,25000,4.5f,7840.0f,40000.0f,6.0f,1f,0.11f,0.09f,0.06f,1400.0f,35f};
  public float[] greekStatsK = new float[]{5,3,-25000,5.5f,54,135,0,500,200,200,0.93f,40000,7.0f,1000.0f,0.0f,7.0f,1.0f,0.11f,0.09f,0.06f,1200.0f,44f};
  public float[] greekStatsL = new float[]{15.68f,3,-25000,5,50,60,0,117.8f,200,200,0.93f,40000,5,24320.0f,100000f,8f,1f,0.11f,0.09f,0.06f,1200.0f,0f}; // catapult
  
  
  // there are 8 types of units: Melee, Heavy Melee, Anti Cavalry, Ranged, Agile Ranged, Heavy Ranged, Siege, Cavalry
  // there are also 9 unit groups that would spawn in each castle
  public float[][] greekStatGroupA = new float[][]{greekStatsA, greekStatsB, greekStatsC};
  public float[][] greekStatGroupB = new float[][]{greekStatsD};
  public float[][] greekStatGroupC = new float[][]{};
  public float[][] greekStatGroupD = new float[][]{};
  public float[][] greekStatGroupE = new float[][]{greekStatsE, greekStatsF};
  public float[][] greekStatGroupF = new float[][]{greekStatsG, greekStatsH};
  public float[][] greekStatGroupG = new float[][]{greekStatsI, greekStatsJ};
  public float[][] greekStatGroupH = new float[][]{greekStatsK};
  public float[] greekCostA = new float[]{1.0f * 112.0f};
  public float[] greekCostB = new float[]{0.7f * 112.0f};
  public float[] greekCostC = new float[]{58.24f};
  public float[][] greekStatGroupI = new float[][]{greekCostC, greekCostB, greekCostA, greekStatsL};
  
  
  public float[][][] greekStatTable = new float[][][] {greekStatGroupA, greekStatGroupB, greekStatGroupC, greekStatGroupD, greekStatGroupE, greekStatGroupF, greekStatGroupG, greekStatGroupH, greekStatGroupI};
  
  
  
  // Celts (Viking):  
  public float[] vikingStatsA = new float[]{5,3,5000,1.8f,14,100,0,333,250,166.66667f,1,25000,2.7f,1000.0f,0.0f,0.0f,2.0f,0.11f,0.09f,0.06f,300.0f,0f}; 
  public float[] vikingStatsB = new float[]{5,3,5000,3.2f,23,95,0,333,250,166.66667f,1,25000,3.6f,1000.0f,0.0f,0.0f,2.0f,0.11f,0.09f,0.06f,350.0f,13f}; 
  public float[] vikingStatsC = new float[]{5,3,5000,1.8f,16,85,0,333,250,166.66667f,1,25000,3.2f,1000.0f,0.0f,1.0f,2.0f,0.11f,0.09f,0.06f,400.0f,35f}; 
  public float[] vikingStatsD = new float[]{5,3,5000,3.4f,24,85,0,333,250,166.66667f,1,25000,4.8f,1000.0f,0.0f,1.0f,2.0f,0.11f,0.09f,0.06f,700.0f,50f}; 
  public float[] vikingStatsE = new float[]{5,3,5000,3.2f,16,95,0,400,200,166.66667f,1,25000,3.2f,1000.0f,0.0f,2.0f,2.0f,0.11f,0.09f,0.06f,500.0f,8f};
  public float[] vikingStatsF = new float[]{5,3,5000,5,18,120,0,300,250,166.66667f,1,25000,5,1000.0f,0.0f,2.0f,2.0f,0.11f,0.09f,0.06f,1000.0f,21f}; 
  public float[] vikingStatsG = new float[]{5,3,5000,3.2f,20,85,0,400,250,166.66667f,1,25000,4.6f,1000.0f,0.0f,3.0f,2.0f,0.11f,0.09f,0.06f,900.0f,17f}; 
  public float[] vikingStatsH = new float[]{5,3,56000,0.6f,36,90,0,333,250,166.66667f,1,25000,3.2f,1000.0f,0.0f,4.0f,2.0f,0.11f,0.09f,0.06f,500.0f,29f}; 
  public float[] vikingStatsI = new float[]{5,3,56000,0.7f,48,80,0,333,250,166.66667f,1,25000,4.3f,1000.0f,0.0f,5.0f,2.0f,0.11f,0.09f,0.06f,800.0f,40f}; 
  public float[] vikingStatsJ = new float[]{5,3,600000,1.8f,8,75,0,403,250,166.66667f,1,25000,3.2f,9100.0f,55000f,6f,1f,0.11f,0.09f,0.06f,380f,2f};
  public float[] vikingStatsK = new float[]{5,3,800000,2.1f,11,75,0,347.2f,250,166.66667f,1.05f,25000,4.3f,7840.0f,35000.0f,6.0f,1f,0.11f,0.09f,0.06f,1300.0f,44f}; 
  public float[] vikingStatsL = new float[]{5,3,-25000,6,34,140,0,500,200,200,0.93f,40000,5,1000.0f,0.0f,7.0f,1.0f,0.11f,0.09f,0.06f,1200.0f,25f}; 
  public float[] vikingStatsM = new float[]{15.68f,3,-25000,5,50,60,0,117.8f,200,200,0.93f,40000,5,24320.0f,100000f,8f,1f,0.11f,0.09f,0.06f,1200.0f,0f}; // catapult
  
  
  public float[][] vikingStatGroupA = new float[][]{vikingStatsA, vikingStatsB};
  public float[][] vikingStatGroupB = new float[][]{vikingStatsC, vikingStatsD};
  public float[][] vikingStatGroupC = new float[][]{vikingStatsE, vikingStatsF};
  public float[][] vikingStatGroupD = new float[][]{vikingStatsG};
  public float[][] vikingStatGroupE = new float[][]{vikingStatsH};
  public float[][] vikingStatGroupF = new float[][]{vikingStatsI};
  public float[][] vikingStatGroupG = new float[][]{vikingStatsJ, vikingStatsK};
  public float[][] vikingStatGroupH = new float[][]{vikingStatsL};
  public float[] vikingCostA = new float[]{1.0f * 112.0f};
  public float[] vikingCostB = new float[]{0.7f * 112.0f};
  public float[] vikingCostC = new float[]{58.24f};
  public float[][] vikingStatGroupI = new float[][]{vikingCostC, vikingCostB, vikingCostA, vikingStatsM};
  
  
  public float[][][] vikingStatTable = new float[][][] {vikingStatGroupA, vikingStatGroupB, vikingStatGroupC, vikingStatGroupD, vikingStatGroupE, vikingStatGroupF, vikingStatGroupG, vikingStatGroupH, vikingStatGroupI};
  
  // Arabs:
  public float[] arabStatsA = new float[]{5,3,5000,2.9f,17,95,0,500,500,166.66667f,1,25000,3.5f,1000.0f,0.0f,0.0f,3.0f,0.11f,0.09f,0.06f,200.0f,0f};
  public float[] arabStatsB = new float[]{15.68f,3,-25000,5,50,60,0,117.8f,200,200,0.93f,40000,5,24320.0f,100000f,8f,1f,0.11f,0.09f,0.06f,1200.0f,0f}; // catapult
  
  public float[][] arabStatGroupA = new float[][]{arabStatsA};
  public float[][] arabStatGroupB = new float[][]{};
  public float[][] arabStatGroupC = new float[][]{};
  public float[][] arabStatGroupD = new float[][]{};
  public float[][] arabStatGroupE = new float[][]{};
  public float[][] arabStatGroupF = new float[][]{};
  public float[][] arabStatGroupG = new float[][]{};
  public float[][] arabStatGroupH = new float[][]{};
  public float[] arabCostA = new float[]{1.0f * 112.0f};
  public float[] arabCostB = new float[]{0.7f * 112.0f};
  public float[] arabCostC = new float[]{58.24f};
  public float[][] arabStatGroupI = new float[][]{arabCostC, arabCostB, arabCostA, arabStatsB};
  
  
  public float[][][] arabStatTable = new float[][][] {arabStatGroupA, arabStatGroupB, arabStatGroupC, arabStatGroupD, arabStatGroupE, arabStatGroupF, arabStatGroupG, arabStatGroupH, arabStatGroupI};
  
  // combine each table into a bundle represent the entire game:
  
  public float[][][][] allUnitStats = new float[][][][] {romanStatTable, greekStatTable, vikingStatTable, arabStatTable};
  
  
  
  // Roman names
  
  public String[] romanNamesA = new String[]{"roman_Militia", "roman_TownWatchSword","roman_Centurion"};
  public String[] romanNamesB = new String[]{"roman_Legionary", "roman_Praetorian"};
  public String[] romanNamesC = new String[]{};
  public String[] romanNamesD = new String[]{};
  public String[] romanNamesE = new String[]{"roman_SoldierSpear"};
  public String[] romanNamesF = new String[]{"roman_Auxilia", "roman_HeavyAuxilia"};
  public String[] romanNamesG = new String[]{"roman_MilitiaArcher", "roman_AuxiliaArcher"};
  public String[] romanNamesH = new String[]{"roman_NobleCavalry"};
  public String[] romanNamesI = new String[]{"roman_FocusedPunch", "roman_MilitiaCharge", "roman_NobleCavalryCharge", "roman_Catapult"};
  
  
  /**
   * Names pair with stat rows by group and row index. For example, romanNamesG[1] goes with
   * romanStatsJ and romanNamesI[3] with romanStatsL, so a new unit goes into both at the same
   * position.
   */
  public String[][] romanNameTable = new String[][] {romanNamesA, romanNamesB, romanNamesC, romanNamesD, romanNamesE, romanNamesF, romanNamesG, romanNamesH, romanNamesI};
  
  // GreekNames
  
  public String[] greekNamesA = new String[]{"greek_MilitiaWhiteSwordHat", "greek_AthenianSword","greek_SpartanSword"};
  public String[] greekNamesB = new String[]{"greek_AthenianSwordShield"};
  public String[] greekNamesC = new String[]{};
  public String[] greekNamesD = new String[]{};
  public String[] greekNamesE = new String[]{"greek_MilitiaWhiteForkHat", "greek_ArgothianSpear"};
  public String[] greekNamesF = new String[]{"greek_ArgothianSpearShield", "greek_SpartanSpearShield"};
  public String[] greekNamesG = new String[]{"greek_MilitiaWhiteArcherHat", "greek_AthenianArcher"};
  public String[] greekNamesH = new String[]{"greek_SpartanCavalry"};
  /**
   * The first three slots pair with the cost arrays of group I, so the same name repeats across
   * them.
   */
  public String[] greekNamesI = new String[]{"greek_SpartanCavalryCharge", "greek_SpartanCavalryCharge", "greek_SpartanCavalryCharge", "greek_Catapult"};
  
  public String[][] greekNameTable = new String[][] {greekNamesA, greekNamesB, greekNamesC, greekNamesD, greekNamesE, greekNamesF, greekNamesG, greekNamesH, greekNamesI};
  
  
  // Viking Names
  
  public String[] vikingNamesA = new String[]{"viking_MilitiaSword", "viking_EliteSword"};
  public String[] vikingNamesB = new String[]{"viking_MilitiaSwordShield", "viking_EliteSwordShield"};
  public String[] vikingNamesC = new String[]{"viking_Axeman", "viking_BerserkerAxe"};
  public String[] vikingNamesD = new String[]{"viking_AxemanShield"};
  public String[] vikingNamesE = new String[]{"viking_Spearman"};
  public String[] vikingNamesF = new String[]{"viking_SpearmanShield"};
  public String[] vikingNamesG = new String[]{"viking_MilitiaArcher", "viking_EliteArcher"};
  public String[] vikingNamesH = new String[]{"viking_SwordCavalry"};
  public String[] vikingNamesI = new String[]{"viking_SwordCavalryCharge", "viking_SwordCavalryCharge", "viking_SwordCavalryCharge", "viking_Catapult"};
  
  public String[][] vikingNameTable = new String[][] {vikingNamesA, vikingNamesB, vikingNamesC, vikingNamesD, vikingNamesE, vikingNamesF, vikingNamesG, vikingNamesH, vikingNamesI};
  
  // Arab Names
  
  public String[] arabNamesA = new String[]{"arab_Sword"};
  public String[] arabNamesB = new String[]{};
  public String[] arabNamesC = new String[]{};
  public String[] arabNamesD = new String[]{};
  public String[] arabNamesE = new String[]{};
  public String[] arabNamesF = new String[]{};
  public String[] arabNamesG = new String[]{};
  public String[] arabNamesH = new String[]{};
  public String[] arabNamesI = new String[]{};
  
  /**
   * allUnitNames below uses the same faction order as allUnitStats.
   */
  public String[][] arabNameTable = new String[][] {arabNamesA, arabNamesB, arabNamesC, arabNamesD, arabNamesE, arabNamesF, arabNamesG, arabNamesH, arabNamesI};
  
  
  // Gather all name sets together (this will obviously break if there is any shift in the ordering of the game)
  
  public String[][][] allUnitNames = new String[][][] {romanNameTable, greekNameTable, vikingNameTable, arabNameTable};
  
  
  // The following arrays contain the names of each unit that will be displayed to the player during a match
  
  public String[] romanDisplayNames = new String[] {"Militia", "Town Watch","Centurion", "Legionary", "Heavy Praetorian","Light Auxilia", "Auxilia", "Heavy Auxilia","Archer Militia", "Archer Auxilia", "Legionary Cavalry","NULL"};
  /**
   * Display lists are flat, with 12 entries each, and are not split into the nine groups. The last
   * roman and greek entries are the text "NULL", not a null reference, so a null check does not
   * catch them.
   */
  public String[] greekDisplayNames = new String[] {"Militia", "Athenians", "Spartan Swordmen", "Chosen Athenians","ArBeca soldiers", "Argothian Spearmen", "Chosen Argothians", "Spartan Spearmen","Archer Militia", "Archers of Apollo", "Spartan Cavalry", "NULL"};
  public String[] celticDisplayNames = new String[] {"Celtic TriBesmen","Swordsmen", "Celtic Warriors", "Chosen Swordsmen","Axemen", "Axe Fanatics", "Chosen Axemen", "Levy Freemen","Veteran Spearmen", "Celtic Bowmen", "Gallic Hunters", "NoBle Cavalry"};
  public String[] romanAltDisplayNames = new String[] {"Militia", "Town Watch","Badass Praetorian", "Legionary", "Heavy Praetorian","Light Auxilia", "Auxilia", "Heavy Auxilia","Archer Militia", "Archer Auxilia", "Legionary Cavalry","NULL"};
  /**
   * Slots here are roman, greek, celtic, then romanAltDisplayNames. Slot 3 does not hold an arab
   * list as it does in allUnitStats and allUnitNames.
   */
  public String[][] allDisplayNames = new String[][] {romanDisplayNames, greekDisplayNames, celticDisplayNames, romanAltDisplayNames};

}
