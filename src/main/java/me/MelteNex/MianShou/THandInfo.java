package me.MelteNex.MianShou;

/**
 * View state for hand pictures; pic is fixed at 12 picture numbers.
 */
class THandInfo 
{
	int[] pic; // 对应的图片编号
    int   sel; // 当前看的图的编号(y坐标[0..n-1]) 
    int   count;// 图的个数
    int  other;   // 当前显示第_张 or 第_个
    int  uString; // 手点数百分比换算        
    THandInfo()  
    {
    	pic = new int[12];
    }
}
