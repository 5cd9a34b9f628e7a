package me.MelteNex.MianShou;

/**
 * View state for face pictures; pic is fixed at 8 picture numbers.
 */
class TXiangInfo
{
	int[] pic; // 对应的图片编号
	int   count;// 图的个数
	int  other;   // 当前显示第_张 or 第_个
    int  uString; // 手点数百分比换算       
    TXiangInfo()
    { 
    	pic = new int[8];
    }
}
